/*
 * Converts the result of an add-event call to and from JSON: a success flag, a numeric error code
 * and an optional message for display.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

public class AddEventResponse extends WSDordeviaEventsServiceResponse implements Serializable {

	public static AddEventResponse fromJSON(JSONObject json) throws Exception {
		AddEventResponse obj = new AddEventResponse();
		// Keys that are absent or null leave the inherited defaults untouched, so a sparse reply
		// still parses.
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
		// success and errorCode are always written, even on a freshly constructed response. Only
		// messageToDisplay is dropped when null.
		json.put("success", success);
		json.put("errorCode", errorCode);
		if (messageToDisplay != null) {
			json.put("messageToDisplay", messageToDisplay);
		}
		return json;
	}

	
}
