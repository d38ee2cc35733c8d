/*
 * Holds the room found for a password plus the base response fields, converting to and from Sling
 * JSON.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

public class GetRoomByPasswordResponse extends WSDordeviaEventsServiceResponse implements Serializable {

	protected WSRoom room;


	public static GetRoomByPasswordResponse fromJSON(JSONObject json) throws Exception {
		GetRoomByPasswordResponse obj = new GetRoomByPasswordResponse();
		// With no room key, or a null one, room stays null, so a reply without a room still parses
		// without error.
		if (!json.isNull("room")) {
			obj.setRoom(WSRoom.fromJSON(json.getJSONObject("room")));
		}
		
		if (!json.isNull("success")) {
			obj.setSuccess(json.getBoolean("success"));
		}
		
		if (!json.isNull("errorCode")) {
			obj.setErrorCode(json.getInt("errorCode"));
		}
		
		if (!json.isNull("messageToDisplay")) {
			obj.setMessageToDisplay(json.getString("messageToDisplay"));
		}
		return obj;
	}


	public JSONObject toJSON() throws Exception {
		JSONObject json = new JSONObject();
		if (room != null) {
			json.put("room", room.toJSON());
		}
		
		// These are written even when no room is present, so the status always goes out.
		json.put("success", success);
		json.put("errorCode", errorCode);
		if (messageToDisplay != null) {
			json.put("messageToDisplay", messageToDisplay);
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
