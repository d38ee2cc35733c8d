/*
 * Carries an edited WSEvent plus an auth token to and from JSON. It delegates the nested event to
 * WSEvent.fromJSON and WSEvent.toJSON.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

public class EditEventRequest extends WSDordeviaEventsServiceRequest implements Serializable {

	protected WSEvent event;


	public static EditEventRequest fromJSON(JSONObject json) throws Exception {
		EditEventRequest obj = new EditEventRequest();
		// A missing or null "event" key leaves event null, and getJSONObject throws if the value
		// is present but not an object.
		if (!json.isNull("event")) {
			obj.setEvent(WSEvent.fromJSON(json.getJSONObject("event")));
		}
		
		if (!json.isNull("authToken")) {
			obj.setAuthToken(json.getString("authToken"));
		}
		return obj;
	}


	public JSONObject toJSON() throws Exception {
		JSONObject json = new JSONObject();
		// A null event produces no "event" key at all, rather than a JSON null.
		if (event != null) {
			json.put("event", event.toJSON());
		}
		
		if (authToken != null) {
			json.put("authToken", authToken);
		}
		return json;
	}


	public WSEvent getEvent() {
		return event;
	}
	

	public void setEvent(WSEvent event) {
		this.event = event;
	}
	
}
