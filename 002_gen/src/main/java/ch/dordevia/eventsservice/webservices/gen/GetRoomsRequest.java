/*
 * Carries an eventId and the inherited authToken between object and JSONObject form; fromJSON
 * reads back the keys toJSON writes.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

public class GetRoomsRequest extends WSDordeviaEventsServiceRequest implements Serializable {

	protected long eventId;


	public static GetRoomsRequest fromJSON(JSONObject json) throws Exception {
		GetRoomsRequest obj = new GetRoomsRequest();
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
		// eventId is a primitive, so it is always written, as 0 when it was never set; fromJSON
		// likewise leaves 0 when the key is missing or null.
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
