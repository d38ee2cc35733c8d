/*
 * A request whose only content is the auth token, converted to and from JSON.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

public class GetEventsRequest extends WSDordeviaEventsServiceRequest implements Serializable {


	public static GetEventsRequest fromJSON(JSONObject json) throws Exception {
		GetEventsRequest obj = new GetEventsRequest();
		if (!json.isNull("authToken")) {
			obj.setAuthToken(json.getString("authToken"));
		}
		return obj;
	}


	/**
	 * A null token gives an empty JSON object, and parsing that yields a request with a null
	 * token.
	 */
	public JSONObject toJSON() throws Exception {
		JSONObject json = new JSONObject();
		if (authToken != null) {
			json.put("authToken", authToken);
		}
		return json;
	}

	
}
