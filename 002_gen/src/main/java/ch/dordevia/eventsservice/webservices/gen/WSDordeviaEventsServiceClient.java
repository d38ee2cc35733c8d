/*
 * Abstract client base for the events web service: subclasses provide the transport through
 * sendRequest and endPoint, and each typed method here sends its request under a fixed operation
 * name, then converts the returned JSON with the matching response class's static fromJSON. A null
 * from sendRequest comes back to the caller as null, while parse errors from fromJSON propagate
 * through the declared Exception. The static writeDate and parseDate helpers convert between Date
 * and ISO 8601 text, and data classes such as WSEvent also use them when reading and writing date
 * fields.
 */
package ch.dordevia.eventsservice.webservices.gen;

import com.fasterxml.jackson.databind.util.ISO8601Utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;

import org.apache.sling.commons.json.JSONObject;

public abstract class WSDordeviaEventsServiceClient {

    /**
     * Subclasses implement the transport here; the second argument is the operation name, such as
     * getEvents, and returning null signals no usable reply, which every typed method below hands
     * back to its caller as null.
     */
    public abstract JSONObject sendRequest(WSDordeviaEventsServiceRequest request, String methodName);

    public abstract String endPoint();

    public GetEventsResponse getEvents(GetEventsRequest r) throws Exception {
        // Each typed method repeats this pattern with its own name literal and response parser, so
        // adding an operation means pairing a new name with the matching fromJSON.
        JSONObject response = sendRequest(r, "getEvents");
        // Callers must check for null here, since no exception is raised when the transport yields
        // nothing.
        if (response == null) {
            return null;
        }
        return GetEventsResponse.fromJSON(response);
    }

    public GetEventResponse getEvent(GetEventRequest r) throws Exception {
        JSONObject response = sendRequest(r, "getEvent");
        if (response == null) {
            return null;
        }
        return GetEventResponse.fromJSON(response);
    }

    public AddEventResponse addEvent(AddEventRequest r) throws Exception {
        JSONObject response = sendRequest(r, "addEvent");
        if (response == null) {
            return null;
        }
        return AddEventResponse.fromJSON(response);
    }

    public EditEventResponse editEvent(EditEventRequest r) throws Exception {
        JSONObject response = sendRequest(r, "editEvent");
        if (response == null) {
            return null;
        }
        return EditEventResponse.fromJSON(response);
    }

    public RemoveEventResponse removeEvent(RemoveEventRequest r) throws Exception {
        JSONObject response = sendRequest(r, "removeEvent");
        if (response == null) {
            return null;
        }
        return RemoveEventResponse.fromJSON(response);
    }

    public GetCurrentEventsResponse getCurrentEvents(GetCurrentEventsRequest r) throws Exception {
        JSONObject response = sendRequest(r, "getCurrentEvents");
        if (response == null) {
            return null;
        }
        return GetCurrentEventsResponse.fromJSON(response);
    }

    public GetRoomsResponse getRooms(GetRoomsRequest r) throws Exception {
        JSONObject response = sendRequest(r, "getRooms");
        if (response == null) {
            return null;
        }
        return GetRoomsResponse.fromJSON(response);
    }

    public GetRoomResponse getRoom(GetRoomRequest r) throws Exception {
        JSONObject response = sendRequest(r, "getRoom");
        if (response == null) {
            return null;
        }
        return GetRoomResponse.fromJSON(response);
    }

    public AddRoomResponse addRoom(AddRoomRequest r) throws Exception {
        JSONObject response = sendRequest(r, "addRoom");
        if (response == null) {
            return null;
        }
        return AddRoomResponse.fromJSON(response);
    }

    public EditRoomResponse editRoom(EditRoomRequest r) throws Exception {
        JSONObject response = sendRequest(r, "editRoom");
        if (response == null) {
            return null;
        }
        return EditRoomResponse.fromJSON(response);
    }

    public RemoveRoomResponse removeRoom(RemoveRoomRequest r) throws Exception {
        JSONObject response = sendRequest(r, "removeRoom");
        if (response == null) {
            return null;
        }
        return RemoveRoomResponse.fromJSON(response);
    }

    public GetLanguagesResponse getLanguages(GetLanguagesRequest r) throws Exception {
        JSONObject response = sendRequest(r, "getLanguages");
        if (response == null) {
            return null;
        }
        return GetLanguagesResponse.fromJSON(response);
    }

    public GetRoomByPasswordResponse getRoomByPassword(GetRoomByPasswordRequest r) throws Exception {
        JSONObject response = sendRequest(r, "getRoomByPassword");
        if (response == null) {
            return null;
        }
        return GetRoomByPasswordResponse.fromJSON(response);
    }

    public GetRoomAudioStreamsResponse getRoomAudioStreams(GetRoomAudioStreamsRequest r) throws Exception {
        JSONObject response = sendRequest(r, "getRoomAudioStreams");
        if (response == null) {
            return null;
        }
        return GetRoomAudioStreamsResponse.fromJSON(response);
    }

    public SetRoomAudioStreamsResponse setRoomAudioStreams(SetRoomAudioStreamsRequest r) throws Exception {
        JSONObject response = sendRequest(r, "setRoomAudioStreams");
        if (response == null) {
            return null;
        }
        return SetRoomAudioStreamsResponse.fromJSON(response);
    }

    /**
     * Returns null in this base class; the method is public and non-final, so a subclass can
     * override it.
     */
    public String wsVersion() {
        return null;
    }

    // Helper methods for ISO 8601 date formatting and parsing
    public static String writeDate(Date date) {
        // Null passes through as null so optional dates stay absent; ISO8601Utils.format writes
        // UTC without fractional seconds, so a Date carrying 250 ms comes back from parseDate with
        // 0 ms.
        if (date != null) {
            return ISO8601Utils.format(date);
        }
        return null;
    }

    public static Date parseDate(String dateStr) throws ParseException {
        if (dateStr != null) {
            // Parsing starts at index 0 of a fresh ParsePosition; malformed text raises
            // ParseException, which reaches fromJSON callers such as WSEvent.
            return ISO8601Utils.parse(dateStr, new ParsePosition(0));
        }
        return null;
    }

}
