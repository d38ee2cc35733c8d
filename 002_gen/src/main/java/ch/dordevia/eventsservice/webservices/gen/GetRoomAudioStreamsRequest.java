/*
 * Carries a room id, an optional password and an auth token to and from JSON, for asking for a
 * room's audio streams.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

public class GetRoomAudioStreamsRequest extends WSDordeviaEventsServiceRequest implements Serializable {

	/**
	 * Sent as plain text inside the JSON object produced by toJSON.
	 */
	protected String password;
	protected long roomId;


	public static GetRoomAudioStreamsRequest fromJSON(JSONObject json) throws Exception {
		GetRoomAudioStreamsRequest obj = new GetRoomAudioStreamsRequest();
		if (!json.isNull("password")) {
			obj.setPassword(json.getString("password"));
		}
		
		// roomId is a primitive, so a missing or null key leaves it at 0, and getLong throws on a
		// non-numeric value.
		if (!json.isNull("roomId")) {
			obj.setRoomId(json.getLong("roomId"));
		}
		
		if (!json.isNull("authToken")) {
			obj.setAuthToken(json.getString("authToken"));
		}
		return obj;
	}


	public JSONObject toJSON() throws Exception {
		JSONObject json = new JSONObject();
		// A null password is omitted rather than written as JSON null, so fromJSON restores it as
		// null.
		if (password != null) {
			json.put("password", password);
		}
		
		// Always written, so an unset room id goes out as 0.
		json.put("roomId", roomId);
		if (authToken != null) {
			json.put("authToken", authToken);
		}
		return json;
	}


	public String getPassword() {
		return password;
	}
	

	public long getRoomId() {
		return roomId;
	}
	

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRoomId(long roomId) {
		this.roomId = roomId;
	}
	
}
