/*
 * A request with no payload beyond the auth token, serialised to and from JSON.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

public class GetCurrentEventsRequest extends WSDordeviaEventsServiceRequest implements Serializable {


	public static GetCurrentEventsRequest fromJSON(JSONObject json) throws Exception {
		GetCurrentEventsRequest obj = new GetCurrentEventsRequest();
		if (!json.isNull("authToken")) {
			obj.setAuthToken(json.getString("authToken"));
		}
		return obj;
	}


	/**
	 * With a null token the result is an empty JSON object, and fromJSON on that yields a request
	 * whose token is null.
	 */
	public JSONObject toJSON() throws Exception {
		JSONObject json = new JSONObject();
		if (authToken != null) {
			json.put("authToken", authToken);
		}
		return json;
	}

	
}
