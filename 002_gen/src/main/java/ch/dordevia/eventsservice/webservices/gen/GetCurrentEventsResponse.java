/*
 * Converts a list of WSEvent objects together with the standard success, error-code and message
 * fields to and from JSON. The constructor provides an empty list, which fromJSON fills in array
 * order and toJSON turns back into a JSON array, one element per event via WSEvent's converters.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONObject;

public class GetCurrentEventsResponse extends WSDordeviaEventsServiceResponse implements Serializable {

	protected List<WSEvent> events;

	/**
	 * Starting with an empty list lets fromJSON append through getEvents() without a null check.
	 * It also means toJSON emits an empty array rather than omitting the key.
	 */
	public GetCurrentEventsResponse() {
		this.events = new ArrayList<WSEvent>();
	}



	public static GetCurrentEventsResponse fromJSON(JSONObject json) throws Exception {
		GetCurrentEventsResponse obj = new GetCurrentEventsResponse();
		if (!json.isNull("events")) {
			JSONArray array = json.getJSONArray("events");
			// Elements are converted in array order. An element that is not a JSON object makes
			// getJSONObject throw, and the partly built response is discarded.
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
		// events is null only after setEvents(null). The key is then omitted, and parsing that
		// output gives an empty list rather than null.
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
	 * The list is stored as given, so later changes the caller makes to it show up in toJSON.
	 */
	public void setEvents(List<WSEvent> events) {
		this.events = events;
	}
	
}
