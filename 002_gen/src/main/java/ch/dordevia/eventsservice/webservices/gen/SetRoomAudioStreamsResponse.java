/*
 * Maps a status-only reply to and from a JSONObject through the inherited success, errorCode and
 * messageToDisplay fields.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

public class SetRoomAudioStreamsResponse extends WSDordeviaEventsServiceResponse implements Serializable {


	public static SetRoomAudioStreamsResponse fromJSON(JSONObject json) throws Exception {
		SetRoomAudioStreamsResponse obj = new SetRoomAudioStreamsResponse();
		// Each key is optional: with {"success":true}, only setSuccess runs and errorCode and
		// messageToDisplay keep whatever the new object holds.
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
		json.put("success", success);
		json.put("errorCode", errorCode);
		if (messageToDisplay != null) {
			json.put("messageToDisplay", messageToDisplay);
		}
		return json;
	}


	
}
