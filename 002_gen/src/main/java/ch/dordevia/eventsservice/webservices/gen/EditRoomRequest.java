/*
 * Carries an edited WSRoom and an auth token to and from JSON. Unlike AddRoomRequest it has no
 * event id, so the room payload alone identifies what is changed.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

public class EditRoomRequest extends WSDordeviaEventsServiceRequest implements Serializable {

	protected WSRoom room;


	public static EditRoomRequest fromJSON(JSONObject json) throws Exception {
		EditRoomRequest obj = new EditRoomRequest();
		// An absent or null "room" leaves room null, and a non-object value makes getJSONObject
		// throw.
		if (!json.isNull("room")) {
			obj.setRoom(WSRoom.fromJSON(json.getJSONObject("room")));
		}
		
		if (!json.isNull("authToken")) {
			obj.setAuthToken(json.getString("authToken"));
		}
		return obj;
	}


	public JSONObject toJSON() throws Exception {
		JSONObject json = new JSONObject();
		// A null room is omitted, so fromJSON on the output restores it as null.
		if (room != null) {
			json.put("room", room.toJSON());
		}
		
		if (authToken != null) {
			json.put("authToken", authToken);
		}
		return json;
	}


	public WSRoom getRoom() {
		return room;
	}
	

	public void setRoom(WSRoom room) {
		this.room = room;
	}
	
}
