/*
 * Converts a reply listing WSRoom records, plus the inherited status fields, to and from a
 * JSONObject, with the rooms held as a JSON array in list order and each room handled by WSRoom's
 * own fromJSON and toJSON.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONObject;

public class GetRoomsResponse extends WSDordeviaEventsServiceResponse implements Serializable {

	protected List<WSRoom> rooms;

	/**
	 * Starting with an empty list lets fromJSON append through getRooms without a null check.
	 */
	public GetRoomsResponse() {
		this.rooms = new ArrayList<WSRoom>();
	}



	public static GetRoomsResponse fromJSON(JSONObject json) throws Exception {
		GetRoomsResponse obj = new GetRoomsResponse();
		if (!json.isNull("rooms")) {
			// Each element must be a JSON object, or getJSONObject throws and the whole parse
			// fails.
			JSONArray array = json.getJSONArray("rooms");
			for (int i = 0; i < array.length(); i++) {
				JSONObject subObj = array.getJSONObject(i);
				obj.getRooms().add(WSRoom.fromJSON(subObj));
			}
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
		// The guard only matters after setRooms(null), which drops the key; an empty list still
		// writes an empty rooms array, and fromJSON reads either case back as an empty list.
		if (rooms != null) {
			JSONArray array = new JSONArray();
			for (int i = 0; i < rooms.size(); i++) {
				array.put(rooms.get(i).toJSON());
			}
			json.put("rooms", array);
		}

		
		json.put("success", success);
		json.put("errorCode", errorCode);
		if (messageToDisplay != null) {
			json.put("messageToDisplay", messageToDisplay);
		}
		return json;
	}


	/**
	 * Returns the live list rather than a copy, which is how fromJSON fills it in place.
	 */
	public List<WSRoom> getRooms() {
		return rooms;
	}
	

	public void setRooms(List<WSRoom> rooms) {
		this.rooms = rooms;
	}

	
}
