/*
 * Carries an event id and an auth token to and from JSON, for asking about a single event.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

public class GetEventRequest extends WSDordeviaEventsServiceRequest implements Serializable {

	protected long eventId;


	public static GetEventRequest fromJSON(JSONObject json) throws Exception {
		GetEventRequest obj = new GetEventRequest();
		// eventId is a primitive, so a missing or null key leaves it at 0, and getLong throws on a
		// non-numeric value.
		if (!json.isNull("eventId")) {
			obj.setEventId(json.getLong("eventId"));
		}
		
		if (!json.isNull("authToken")) {
			obj.setAuthToken(json.getString("authToken"));
		}
		return obj;
	}


	public JSONObject toJSON() throws Exception {
		JSONObject json = new JSONObject();
		// Always written: an unset id goes out as eventId 0.
		json.put("eventId", eventId);
		if (authToken != null) {
			json.put("authToken", authToken);
		}
		return json;
	}


	public long getEventId() {
		return eventId;
	}
	

	public void setEventId(long eventId) {
		this.eventId = eventId;
	}
	
}
