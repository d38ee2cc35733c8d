/*
 * A request carrying only an auth token, converted to and from JSON.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

public class GetLanguagesRequest extends WSDordeviaEventsServiceRequest implements Serializable {


	public static GetLanguagesRequest fromJSON(JSONObject json) throws Exception {
		GetLanguagesRequest obj = new GetLanguagesRequest();
		if (!json.isNull("authToken")) {
			obj.setAuthToken(json.getString("authToken"));
		}
		return obj;
	}


	/**
	 * With no token the output is an empty JSON object.
	 */
	public JSONObject toJSON() throws Exception {
		JSONObject json = new JSONObject();
		if (authToken != null) {
			json.put("authToken", authToken);
		}
		return json;
	}

	
}
