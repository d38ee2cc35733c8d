/*
 * Converts a room entry, made of a long id, a name and a publicAccess flag, to and from a
 * JSONObject.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

/**
 * Room record carried in service JSON. Each field round-trips through fromJSON and toJSON.
 */
public class WSRoom implements Serializable {

    /**
     * id and publicAccess are primitives, so an unset room has id 0 and publicAccess false, and
     * both are always written; only name is dropped when null.
     */
    protected long id;
    protected String name;
    protected boolean publicAccess;

    public static WSRoom fromJSON(JSONObject jsonObject)
            throws Exception {
        WSRoom object = new WSRoom();
        // getLong keeps ids that are beyond int range.
        if (!jsonObject.isNull("id")) {
            object.setId(jsonObject.getLong("id"));
        }
        if (!jsonObject.isNull("name")) {
            object.setName(jsonObject.getString("name"));
        }
        if (!jsonObject.isNull("publicAccess")) {
            object.setPublicAccess(jsonObject.getBoolean("publicAccess"));
        }
        return object;
    }

    public JSONObject toJSON() throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", this.id);
        if (this.name != null) {
            jsonObject.put("name", this.name);
        }
        jsonObject.put("publicAccess", this.publicAccess);
        return jsonObject;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isPublicAccess() {
        return publicAccess;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublicAccess(boolean publicAccess) {
        this.publicAccess = publicAccess;
    }

}
