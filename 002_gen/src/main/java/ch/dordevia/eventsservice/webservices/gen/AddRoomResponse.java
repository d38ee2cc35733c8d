/*
 * Converts the outcome of an add-room call, a success flag, an error code and an optional display
 * message, to and from JSON.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

public class AddRoomResponse extends WSDordeviaEventsServiceResponse implements Serializable {

	public static AddRoomResponse fromJSON(JSONObject json) throws Exception {
		AddRoomResponse obj = new AddRoomResponse();
		// getBoolean throws if the value is neither a boolean nor a true/false string, and the
		// whole parse fails with it.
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
		// Both primitive-style fields are emitted unconditionally, while a null messageToDisplay
		// is left out.
		json.put("success", success);
		json.put("errorCode", errorCode);
		if (messageToDisplay != null) {
			json.put("messageToDisplay", messageToDisplay);
		}
		return json;
	}

	
}
