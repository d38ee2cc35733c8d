/*
 * Base request type carrying an optional authentication token, with a static fromJSON and an
 * instance toJSON for conversion; instances are what the client's sendRequest receives.
 */
package ch.dordevia.eventsservice.webservices.gen;

import com.abonobo.ws.WSRequest;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

public class WSDordeviaEventsServiceRequest
        extends WSRequest implements Serializable {

    protected String authToken;

    public static WSDordeviaEventsServiceRequest fromJSON(JSONObject jsonObject)
            throws Exception {
        WSDordeviaEventsServiceRequest object = new WSDordeviaEventsServiceRequest();
        // A missing key or a JSON null leaves authToken null.
        if (!jsonObject.isNull("authToken")) {
            object.setAuthToken(jsonObject.getString("authToken"));
        }
        return object;
    }

    public JSONObject toJSON() throws Exception {
        JSONObject jsonObject = new JSONObject();
        // A null token is left out of the JSON entirely, so running fromJSON on the output again
        // yields null.
        if (this.authToken != null) {
            jsonObject.put("authToken", this.authToken);
        }
        return jsonObject;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

}
