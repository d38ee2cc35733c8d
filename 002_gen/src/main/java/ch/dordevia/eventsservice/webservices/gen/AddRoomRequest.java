/*
 * Holds a room payload, the id of the event it belongs to and an auth token, and converts them to
 * and from JSON. The room is nested through WSRoom's converters.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

public class AddRoomRequest extends WSDordeviaEventsServiceRequest implements Serializable {

	protected long eventId;

	protected WSRoom room;


	public static AddRoomRequest fromJSON(JSONObject json) throws Exception {
		AddRoomRequest obj = new AddRoomRequest();
		// eventId is a primitive, so an absent or null key leaves it at 0, not null. getLong
		// throws if the value cannot be read as a number, which aborts the parse.
		if (!json.isNull("eventId")) {
			obj.setEventId(json.getLong("eventId"));
		}
		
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
		// Always written, so a request whose id was never set is sent with eventId 0.
		json.put("eventId", eventId);
		if (room != null) {
			json.put("room", room.toJSON());
		}
		
		if (authToken != null) {
			json.put("authToken", authToken);
		}
		return json;
	}


	public long getEventId() {
		return eventId;
	}

	public WSRoom getRoom() {
		return room;
	}
	

	public void setEventId(long eventId) {
		this.eventId = eventId;
	}

	public void setRoom(WSRoom room) {
		this.room = room;
	}
	
}
