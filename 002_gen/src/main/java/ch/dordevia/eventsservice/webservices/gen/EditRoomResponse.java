/*
 * Converts the reply to an edit-room call, a success flag, an error code and an optional message,
 * to and from JSON.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

public class EditRoomResponse extends WSDordeviaEventsServiceResponse implements Serializable {

	public static EditRoomResponse fromJSON(JSONObject json) throws Exception {
		EditRoomResponse obj = new EditRoomResponse();
		// Each key is read only if present and non-null, so missing keys keep the defaults set by
		// the base class.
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
		// Both values are written even when never set, and only a null messageToDisplay is
		// skipped.
		json.put("success", success);
		json.put("errorCode", errorCode);
		if (messageToDisplay != null) {
			json.put("messageToDisplay", messageToDisplay);
		}
		return json;
	}

	
}
