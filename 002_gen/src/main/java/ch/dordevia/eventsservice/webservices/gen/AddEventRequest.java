/*
 * Carries a WSEvent and an auth token between JSON and Java objects. fromJSON fills a fresh
 * instance key by key, and toJSON writes it back, passing the event through WSEvent's own
 * converters.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

public class AddEventRequest extends WSDordeviaEventsServiceRequest implements Serializable {

	protected WSEvent event;


	public static AddEventRequest fromJSON(JSONObject json) throws Exception {
		AddEventRequest obj = new AddEventRequest();
		// isNull is true both for an absent key and for an explicit JSON null, so either leaves
		// the field null. toJSON then omits it, and a round trip keeps it null.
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
