/*
 * Converts a list of WSEvent objects plus the standard success, error-code and message fields to
 * and from JSON. The constructor sets up an empty list that fromJSON appends to in array order,
 * and toJSON writes it out as a JSON array through WSEvent's converters.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONObject;

public class GetEventsResponse extends WSDordeviaEventsServiceResponse implements Serializable {

	protected List<WSEvent> events;

	/**
	 * The non-null starting list is what lets fromJSON add to getEvents() directly, and it makes
	 * toJSON emit an empty array by default.
	 */
	public GetEventsResponse() {
		this.events = new ArrayList<WSEvent>();
	}



	public static GetEventsResponse fromJSON(JSONObject json) throws Exception {
		GetEventsResponse obj = new GetEventsResponse();
		if (!json.isNull("events")) {
			JSONArray array = json.getJSONArray("events");
			// Order is kept: element i of the array becomes element i of the list. A non-object
			// element makes getJSONObject throw and ends the parse.
			for (int i = 0; i < array.length(); i++) {
				JSONObject subObj = array.getJSONObject(i);
				obj.getEvents().add(WSEvent.fromJSON(subObj));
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
		// Only a list set to null via setEvents skips the key. Parsing such output yields an empty
		// list, not null.
		if (events != null) {
			JSONArray array = new JSONArray();
			for (int i = 0; i < events.size(); i++) {
				array.put(events.get(i).toJSON());
			}
			json.put("events", array);
		}

		
		json.put("success", success);
		json.put("errorCode", errorCode);
		if (messageToDisplay != null) {
			json.put("messageToDisplay", messageToDisplay);
		}
		return json;
	}


	public List<WSEvent> getEvents() {
		return events;
	}
	

	/**
	 * Stores the caller's list itself, so the caller's later edits affect what toJSON emits.
	 */
	public void setEvents(List<WSEvent> events) {
		this.events = events;
	}
	
}
