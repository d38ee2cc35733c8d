/*
 * Carries the roomId of the room to remove and the inherited authToken between object and
 * JSONObject form.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

public class RemoveRoomRequest extends WSDordeviaEventsServiceRequest implements Serializable {

	protected long roomId;


	public static RemoveRoomRequest fromJSON(JSONObject json) throws Exception {
		RemoveRoomRequest obj = new RemoveRoomRequest();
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
		json.put("roomId", roomId);
		// A null authToken is left out, and fromJSON then skips setAuthToken, so the token is not
		// set to anything on the way back.
		if (authToken != null) {
			json.put("authToken", authToken);
		}
		return json;
	}


	public long getRoomId() {
		return roomId;
	}
	

	public void setRoomId(long roomId) {
		this.roomId = roomId;
	}

	
}
