/*
 * Converts one provider entry, a host string and three int settings, to and from a JSONObject,
 * with toJSON writing the same keys that fromJSON reads.
 */
package ch.dordevia.eventsservice.webservices.gen;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

/**
 * Audio stream provider record: the host, its stream port and discover port, and the channel of
 * the stream on it.
 */
public class WSAudioStreamProvider implements Serializable {

    protected String host;
    /**
     * The three int fields default to 0 and are always serialised, so a provider whose port was
     * never set sends port 0 rather than no port.
     */
    protected int port;
    protected int discoverPort;
    protected int channel;

    public static WSAudioStreamProvider fromJSON(JSONObject jsonObject)
            throws Exception {
        WSAudioStreamProvider object = new WSAudioStreamProvider();
        // Each key is optional: {"host":"h","port":1} gives port 1 with discoverPort and channel
        // left at 0, while a port that is not numeric throws out of fromJSON.
        if (!jsonObject.isNull("host")) {
            object.setHost(jsonObject.getString("host"));
        }
        if (!jsonObject.isNull("port")) {
            object.setPort(jsonObject.getInt("port"));
        }
        if (!jsonObject.isNull("discoverPort")) {
            object.setDiscoverPort(jsonObject.getInt("discoverPort"));
        }
        if (!jsonObject.isNull("channel")) {
            object.setChannel(jsonObject.getInt("channel"));
        }
        return object;
    }

    public JSONObject toJSON() throws Exception {
        JSONObject jsonObject = new JSONObject();
        // host is the only field left out when null.
        if (this.host != null) {
            jsonObject.put("host", this.host);
        }
        jsonObject.put("port", this.port);
        jsonObject.put("discoverPort", this.discoverPort);
        jsonObject.put("channel", this.channel);
        return jsonObject;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public int getDiscoverPort() {
        return discoverPort;
    }

    public int getChannel() {
        return channel;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setDiscoverPort(int discoverPort) {
        this.discoverPort = discoverPort;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

}
