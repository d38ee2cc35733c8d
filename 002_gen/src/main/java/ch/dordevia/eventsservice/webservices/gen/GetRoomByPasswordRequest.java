/*
 * Carries the password a room is looked up by, converting to and from Sling JSON; authToken comes
 * from the base request.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

public class GetRoomByPasswordRequest extends WSDordeviaEventsServiceRequest implements Serializable {

	protected String password;


	public static GetRoomByPasswordRequest fromJSON(JSONObject json) throws Exception {
		GetRoomByPasswordRequest obj = new GetRoomByPasswordRequest();
		if (!json.isNull("password")) {
			obj.setPassword(json.getString("password"));
		}
		
		if (!json.isNull("authToken")) {
			obj.setAuthToken(json.getString("authToken"));
		}
		return obj;
	}


	public JSONObject toJSON() throws Exception {
		JSONObject json = new JSONObject();
		// Null fields are left out of the JSON, and fromJSON treats a missing or null key alike,
		// so a null survives a round trip.
		if (password != null) {
			json.put("password", password);
		}
		
		if (authToken != null) {
			json.put("authToken", authToken);
		}
		return json;
	}


	public String getPassword() {
		return password;
	}
	

	public void setPassword(String password) {
		this.password = password;
	}

	
}
