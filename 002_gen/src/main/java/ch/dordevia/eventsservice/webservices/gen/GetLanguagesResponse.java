/*
 * Converts a list of WSLanguage objects plus the standard success, error-code and message fields
 * to and from JSON. The constructor creates an empty list that fromJSON fills in array order, and
 * toJSON turns each entry back into a JSON object inside a "languages" array.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONObject;

public class GetLanguagesResponse extends WSDordeviaEventsServiceResponse implements Serializable {

	protected List<WSLanguage> languages;

	/**
	 * An empty starting list lets fromJSON append through getLanguages() without a null check. It
	 * also makes toJSON write "languages":[] for a response with no entries.
	 */
	public GetLanguagesResponse() {
		this.languages = new ArrayList<WSLanguage>();
	}



	public static GetLanguagesResponse fromJSON(JSONObject json) throws Exception {
		GetLanguagesResponse obj = new GetLanguagesResponse();
		if (!json.isNull("languages")) {
			JSONArray array = json.getJSONArray("languages");
			// Each element must be a JSON object, otherwise getJSONObject throws. Entries keep
			// their array order in the list.
			for (int i = 0; i < array.length(); i++) {
				JSONObject subObj = array.getJSONObject(i);
				obj.getLanguages().add(WSLanguage.fromJSON(subObj));
			}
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
		// Null only after setLanguages(null), in which case the key is omitted. fromJSON on that
		// output gives an empty list, not null.
		if (languages != null) {
			JSONArray array = new JSONArray();
			for (int i = 0; i < languages.size(); i++) {
				array.put(languages.get(i).toJSON());
			}
			json.put("languages", array);
		}

		
		json.put("success", success);
		json.put("errorCode", errorCode);
		if (messageToDisplay != null) {
			json.put("messageToDisplay", messageToDisplay);
		}
		return json;
	}


	public List<WSLanguage> getLanguages() {
		return languages;
	}
	

	/**
	 * The given list is stored by reference, not copied into a new list.
	 */
	public void setLanguages(List<WSLanguage> languages) {
		this.languages = languages;
	}
	
}
