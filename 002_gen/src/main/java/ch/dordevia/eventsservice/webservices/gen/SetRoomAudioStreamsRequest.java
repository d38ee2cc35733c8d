/*
 * Carries a roomId, the full list of WSAudioStream records to set on that room and the inherited
 * authToken between object and JSONObject form; each stream is converted through WSAudioStream's
 * own fromJSON and toJSON.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONObject;

public class SetRoomAudioStreamsRequest extends WSDordeviaEventsServiceRequest implements Serializable {

	protected long roomId;
	protected List<WSAudioStream> audioStreams;

	public SetRoomAudioStreamsRequest() {
		// Pre-filled with an empty list so fromJSON can append directly, and so a request built in
		// code sends an empty audioStreams array rather than no key.
		this.audioStreams = new ArrayList<WSAudioStream>();
	}



	public static SetRoomAudioStreamsRequest fromJSON(JSONObject json) throws Exception {
		SetRoomAudioStreamsRequest obj = new SetRoomAudioStreamsRequest();
		if (!json.isNull("roomId")) {
			obj.setRoomId(json.getLong("roomId"));
		}
		
		if (!json.isNull("audioStreams")) {
			// Streams are appended in array order; an element that is not a JSON object throws and
			// aborts the parse.
			JSONArray array = json.getJSONArray("audioStreams");
			for (int i = 0; i < array.length(); i++) {
				JSONObject subObj = array.getJSONObject(i);
				obj.getAudioStreams().add(WSAudioStream.fromJSON(subObj));
			}
		}
		
		if (!json.isNull("authToken")) {
			obj.setAuthToken(json.getString("authToken"));
		}
		return obj;
	}


	public JSONObject toJSON() throws Exception {
		JSONObject json = new JSONObject();
		json.put("roomId", roomId);
		// The list is null only after setAudioStreams(null); the key is then left out, and
		// fromJSON on the result gives an empty list, not null.
		if (audioStreams != null) {
			JSONArray array = new JSONArray();
			for (int i = 0; i < audioStreams.size(); i++) {
				array.put(audioStreams.get(i).toJSON());
			}
			json.put("audioStreams", array);
		}

		
		if (authToken != null) {
			json.put("authToken", authToken);
		}
		return json;
	}


	public long getRoomId() {
		return roomId;
	}
	

	public List<WSAudioStream> getAudioStreams() {
		return audioStreams;
	}
	

	public void setRoomId(long roomId) {
		this.roomId = roomId;
	}

	public void setAudioStreams(List<WSAudioStream> audioStreams) {
		this.audioStreams = audioStreams;
	}

	
}
