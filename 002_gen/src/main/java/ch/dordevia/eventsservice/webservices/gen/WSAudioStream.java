/*
 * Holds one WSLanguage and a list of WSAudioStreamProvider records and converts them to and from a
 * JSONObject, delegating each nested record to its own fromJSON and toJSON so that the whole tree
 * round-trips.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONObject;

/**
 * Audio stream record: one language of a room and the providers that stream it, in the order
 * they are tried.
 */
public class WSAudioStream implements Serializable {

    protected WSLanguage language;
    protected List<WSAudioStreamProvider> streamProviders;

    public WSAudioStream() {
        // Starts empty rather than null, so fromJSON can add providers through getStreamProviders
        // and toJSON emits an empty array for a stream that has no providers.
        this.streamProviders = new ArrayList<WSAudioStreamProvider>();
    }

    public static WSAudioStream fromJSON(JSONObject jsonObject)
            throws Exception {
        WSAudioStream object = new WSAudioStream();
        if (!jsonObject.isNull("language")) {
            // A missing or null language leaves the field null, and toJSON then omits the key, so
            // the absence survives a round trip.
            object.setLanguage(WSLanguage.fromJSON(jsonObject.getJSONObject("language")));
        }
        if (!jsonObject.isNull("streamProviders")) {
            // Providers are appended in array order, which the list keeps; an element that is not
            // a JSON object makes getJSONObject throw.
            JSONArray array = jsonObject.getJSONArray("streamProviders");
            for (int i = 0; i < array.length(); i++) {
                object.getStreamProviders().add(WSAudioStreamProvider.fromJSON(array.getJSONObject(i)));
            }
        }
        return object;
    }

    public JSONObject toJSON() throws Exception {
        JSONObject jsonObject = new JSONObject();
        if (this.language != null) {
            jsonObject.put("language", this.language.toJSON());
        }
        // The list can be null only after setStreamProviders(null); the key is then dropped, and
        // reading the result back gives an empty list instead of null.
        if (this.streamProviders != null) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < streamProviders.size(); i++) {
                array.put(streamProviders.get(i).toJSON());
            }
            jsonObject.put("streamProviders", array);
        }
        return jsonObject;
    }

    public WSLanguage getLanguage() {
        return language;
    }

    public List<WSAudioStreamProvider> getStreamProviders() {
        return streamProviders;
    }

    public void setLanguage(WSLanguage language) {
        this.language = language;
    }

    public void setStreamProviders(List<WSAudioStreamProvider> streamProviders) {
        this.streamProviders = streamProviders;
    }

}
