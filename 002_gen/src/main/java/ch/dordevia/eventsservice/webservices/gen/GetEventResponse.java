/*
 * Converts a single optional WSEvent plus the standard success, error-code and message fields to
 * and from JSON. The nested event uses WSEvent's converters.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

public class GetEventResponse extends WSDordeviaEventsServiceResponse implements Serializable {

	protected WSEvent event;


	public static GetEventResponse fromJSON(JSONObject json) throws Exception {
		GetEventResponse obj = new GetEventResponse();
		// When the reply has no event, or a JSON null for it, event stays null, so callers must
		// check it before use even if success is set.
		if (!json.isNull("event")) {
			obj.setEvent(WSEvent.fromJSON(json.getJSONObject("event")));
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
		// A null event omits the key instead of writing a JSON null, and fromJSON maps the missing
		// key back to null.
		if (event != null) {
			json.put("event", event.toJSON());
		}
		
		// These two are written even when the event is absent, so an error reply still carries
		// both.
		json.put("success", success);
		json.put("errorCode", errorCode);
		if (messageToDisplay != null) {
			json.put("messageToDisplay", messageToDisplay);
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
