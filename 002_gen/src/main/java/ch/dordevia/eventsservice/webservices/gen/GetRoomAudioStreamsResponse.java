/*
 * Maps the response carrying a room's audio streams to and from Sling JSON objects. fromJSON reads
 * each present key through the setters and toJSON writes the fields back. The success, errorCode
 * and messageToDisplay fields come from the base response class.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONObject;

public class GetRoomAudioStreamsResponse extends WSDordeviaEventsServiceResponse implements Serializable {

	protected List<WSAudioStream> audioStreams;

	/**
	 * Starting with an empty list lets fromJSON add streams through the getter, and a reply
	 * without an audioStreams key yields an empty list, not null.
	 */
	public GetRoomAudioStreamsResponse() {
		this.audioStreams = new ArrayList<WSAudioStream>();
	}



	public static GetRoomAudioStreamsResponse fromJSON(JSONObject json) throws Exception {
		GetRoomAudioStreamsResponse obj = new GetRoomAudioStreamsResponse();
		if (!json.isNull("audioStreams")) {
			JSONArray array = json.getJSONArray("audioStreams");
			for (int i = 0; i < array.length(); i++) {
				JSONObject subObj = array.getJSONObject(i);
				obj.getAudioStreams().add(WSAudioStream.fromJSON(subObj));
			}
		}
		
		// A missing or null success key leaves the field at its default.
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
		if (audioStreams != null) {
			JSONArray array = new JSONArray();
			for (int i = 0; i < audioStreams.size(); i++) {
				array.put(audioStreams.get(i).toJSON());
			}
			json.put("audioStreams", array);
		}

		
		// success and errorCode are written unconditionally, unlike the fields that may be null.
		json.put("success", success);
		json.put("errorCode", errorCode);
		if (messageToDisplay != null) {
			json.put("messageToDisplay", messageToDisplay);
		}
		return json;
	}


	public List<WSAudioStream> getAudioStreams() {
		return audioStreams;
	}
	

	public void setAudioStreams(List<WSAudioStream> audioStreams) {
		this.audioStreams = audioStreams;
	}

	
}
