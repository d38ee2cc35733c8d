/*
 * Event record with a numeric id, a name and start and end times, converted to and from JSON.
 * Dates travel as ISO 8601 strings through the client's writeDate and parseDate helpers, so both
 * directions share one text format.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;
import java.util.Date;

import org.apache.sling.commons.json.JSONObject;

public class WSEvent implements Serializable{

    protected long id;
    protected String name;
    protected Date starting;
    protected Date ending;

    public static WSEvent fromJSON(JSONObject jsonObject)
            throws Exception {
        WSEvent object = new WSEvent();
        // An absent or null id leaves the default 0, which toJSON then writes out.
        if (!jsonObject.isNull("id")) {
            object.setId(jsonObject.getLong("id"));
        }
        if (!jsonObject.isNull("name")) {
            object.setName(jsonObject.getString("name"));
        }
        if (!jsonObject.isNull("starting")) {
            // Malformed date text throws ParseException from parseDate and aborts the whole
            // conversion.
            object.setStarting(WSDordeviaEventsServiceClient.parseDate(jsonObject.getString("starting")));
        }
        if (!jsonObject.isNull("ending")) {
            object.setEnding(WSDordeviaEventsServiceClient.parseDate(jsonObject.getString("ending")));
        }
        return object;
    }

    public JSONObject toJSON() throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", this.id);
        if (this.name != null) {
            jsonObject.put("name", this.name);
        }
        // Null dates are omitted from the output; present ones lose fractional seconds in
        // writeDate, so a round trip truncates them to whole seconds.
        if (this.starting != null) {
            jsonObject.put("starting", this.starting != null ? WSDordeviaEventsServiceClient.writeDate(this.starting) : null);
        }
        if (this.ending != null) {
            jsonObject.put("ending", this.ending != null ? WSDordeviaEventsServiceClient.writeDate(this.ending) : null);
        }
        return jsonObject;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Date getStarting() {
        return starting;
    }

    public Date getEnding() {
        return ending;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStarting(Date starting) {
        this.starting = starting;
    }

    public void setEnding(Date ending) {
        this.ending = ending;
    }

}
