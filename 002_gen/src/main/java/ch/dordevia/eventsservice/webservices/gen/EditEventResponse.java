/*
 * Converts the reply to an edit-event call, a success flag, an error code and an optional message,
 * to and from JSON.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

public class EditEventResponse extends WSDordeviaEventsServiceResponse implements Serializable {

	public static EditEventResponse fromJSON(JSONObject json) throws Exception {
		EditEventResponse obj = new EditEventResponse();
		if (!json.isNull("success")) {
			obj.setSuccess(json.getBoolean("success"));
		}
		
		// getInt throws when the value cannot be read as a number. An absent key keeps the
		// inherited default instead.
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
		// success and errorCode appear in every output, whereas messageToDisplay is written only
		// when non-null.
		json.put("success", success);
		json.put("errorCode", errorCode);
		if (messageToDisplay != null) {
			json.put("messageToDisplay", messageToDisplay);
		}
		return json;
	}

	
}
