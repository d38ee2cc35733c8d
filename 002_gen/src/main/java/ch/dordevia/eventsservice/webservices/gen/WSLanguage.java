/*
 * Converts a language entry of two strings, code and name, to and from a JSONObject; either one
 * may be absent.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

/**
 * Language record carried in service JSON: an ISO code and a display name.
 */
public class WSLanguage implements Serializable {

    protected String code;
    protected String name;

    public static WSLanguage fromJSON(JSONObject jsonObject)
            throws Exception {
        WSLanguage object = new WSLanguage();
        // Missing or JSON-null keys leave the field null, and toJSON omits null fields, so {} maps
        // to a WSLanguage with both fields null and back to {}.
        if (!jsonObject.isNull("code")) {
            object.setCode(jsonObject.getString("code"));
        }
        if (!jsonObject.isNull("name")) {
            object.setName(jsonObject.getString("name"));
        }
        return object;
    }

    public JSONObject toJSON() throws Exception {
        JSONObject jsonObject = new JSONObject();
        if (this.code != null) {
            jsonObject.put("code", this.code);
        }
        if (this.name != null) {
            jsonObject.put("name", this.name);
        }
        return jsonObject;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

}
