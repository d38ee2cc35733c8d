// Stand-in for the events web service, which can't be had here. It serves every operation of
// WSDordeviaEventsServiceInterface over HTTP POST <url>/events on 127.0.0.1, from an in-memory
// store seeded from events-data.json beside it. Room passwords are its own data, not WSRoom fields.
package stubs;

import ch.dordevia.eventsservice.webservices.gen.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONObject;

public class EventsServiceStandIn implements WSDordeviaEventsServiceInterface {

    private final Map<Long, WSEvent> events = new LinkedHashMap<>();
    private final Map<Long, WSRoom> rooms = new LinkedHashMap<>();
    private final Map<Long, Long> roomEvent = new LinkedHashMap<>();
    private final Map<Long, String> roomPasswords = new LinkedHashMap<>();
    private final Map<Long, List<WSAudioStream>> roomAudioStreams = new LinkedHashMap<>();
    private final List<WSLanguage> languages = new ArrayList<>();
    private long nextId = 1000;

    /** Seeds the store from a data file laid out as stubs/events-data.json. */
    public EventsServiceStandIn(JSONObject data) throws Exception {
        JSONArray languageArray = data.getJSONArray("languages");
        for (int i = 0; i < languageArray.length(); i++) {
            languages.add(WSLanguage.fromJSON(languageArray.getJSONObject(i)));
        }
        JSONArray eventArray = data.getJSONArray("events");
        for (int i = 0; i < eventArray.length(); i++) {
            JSONObject eventJSON = eventArray.getJSONObject(i);
            WSEvent event = WSEvent.fromJSON(eventJSON);
            events.put(event.getId(), event);
            JSONArray roomArray = eventJSON.getJSONArray("rooms");
            for (int j = 0; j < roomArray.length(); j++) {
                JSONObject roomJSON = roomArray.getJSONObject(j);
                WSRoom room = WSRoom.fromJSON(roomJSON);
                putRoom(event.getId(), room);
                if (!roomJSON.isNull("password")) {
                    roomPasswords.put(room.getId(), roomJSON.getString("password"));
                }
                JSONArray streamArray = roomJSON.getJSONArray("audioStreams");
                for (int k = 0; k < streamArray.length(); k++) {
                    roomAudioStreams.get(room.getId()).add(WSAudioStream.fromJSON(streamArray.getJSONObject(k)));
                }
            }
        }
    }

    public static EventsServiceStandIn seeded() throws Exception {
        try (InputStream in = EventsServiceStandIn.class.getResourceAsStream("events-data.json")) {
            return new EventsServiceStandIn(new JSONObject(IOUtils.toString(in, StandardCharsets.UTF_8)));
        }
    }

    private void putRoom(long eventId, WSRoom room) {
        rooms.put(room.getId(), room);
        roomEvent.put(room.getId(), eventId);
        roomAudioStreams.put(room.getId(), new ArrayList<>());
    }

    private static <T extends WSDordeviaEventsServiceResponse> T done(T response, boolean found) {
        response.setSuccess(found);
        if (!found) {
            response.setErrorCode(404);
            response.setMessageToDisplay("Not found");
        }
        return response;
    }

    @Override
    public synchronized GetEventsResponse getEvents(GetEventsRequest r) {
        GetEventsResponse response = new GetEventsResponse();
        response.getEvents().addAll(events.values());
        return done(response, true);
    }

    @Override
    public synchronized GetEventResponse getEvent(GetEventRequest r) {
        GetEventResponse response = new GetEventResponse();
        response.setEvent(events.get(r.getEventId()));
        return done(response, response.getEvent() != null);
    }

    /** The events whose starting and ending span now; an open end counts as spanning it. */
    @Override
    public synchronized GetCurrentEventsResponse getCurrentEvents(GetCurrentEventsRequest r) {
        GetCurrentEventsResponse response = new GetCurrentEventsResponse();
        Date now = new Date();
        for (WSEvent event : events.values()) {
            if ((event.getStarting() == null || !event.getStarting().after(now))
                    && (event.getEnding() == null || !event.getEnding().before(now))) {
                response.getEvents().add(event);
            }
        }
        return done(response, true);
    }

    @Override
    public synchronized AddEventResponse addEvent(AddEventRequest r) {
        boolean valid = r.getEvent() != null;
        if (valid) {
            r.getEvent().setId(nextId++);
            events.put(r.getEvent().getId(), r.getEvent());
        }
        return done(new AddEventResponse(), valid);
    }

    @Override
    public synchronized EditEventResponse editEvent(EditEventRequest r) {
        boolean found = r.getEvent() != null && events.containsKey(r.getEvent().getId());
        if (found) {
            events.put(r.getEvent().getId(), r.getEvent());
        }
        return done(new EditEventResponse(), found);
    }

    /** Removes the event with its rooms. */
    @Override
    public synchronized RemoveEventResponse removeEvent(RemoveEventRequest r) {
        boolean found = events.remove(r.getEventId()) != null;
        for (Long roomId : new ArrayList<>(roomEvent.keySet())) {
            if (roomEvent.get(roomId) == r.getEventId()) {
                removeRoom(roomId);
            }
        }
        return done(new RemoveEventResponse(), found);
    }

    @Override
    public synchronized GetRoomsResponse getRooms(GetRoomsRequest r) {
        GetRoomsResponse response = new GetRoomsResponse();
        for (Map.Entry<Long, Long> entry : roomEvent.entrySet()) {
            if (entry.getValue() == r.getEventId()) {
                response.getRooms().add(rooms.get(entry.getKey()));
            }
        }
        return done(response, events.containsKey(r.getEventId()));
    }

    @Override
    public synchronized GetRoomResponse getRoom(GetRoomRequest r) {
        GetRoomResponse response = new GetRoomResponse();
        response.setRoom(rooms.get(r.getRoomId()));
        return done(response, response.getRoom() != null);
    }

    @Override
    public synchronized AddRoomResponse addRoom(AddRoomRequest r) {
        boolean valid = r.getRoom() != null && events.containsKey(r.getEventId());
        if (valid) {
            r.getRoom().setId(nextId++);
            putRoom(r.getEventId(), r.getRoom());
        }
        return done(new AddRoomResponse(), valid);
    }

    @Override
    public synchronized EditRoomResponse editRoom(EditRoomRequest r) {
        boolean found = r.getRoom() != null && rooms.containsKey(r.getRoom().getId());
        if (found) {
            rooms.put(r.getRoom().getId(), r.getRoom());
        }
        return done(new EditRoomResponse(), found);
    }

    @Override
    public synchronized RemoveRoomResponse removeRoom(RemoveRoomRequest r) {
        return done(new RemoveRoomResponse(), removeRoom(r.getRoomId()));
    }

    private boolean removeRoom(long roomId) {
        roomEvent.remove(roomId);
        roomPasswords.remove(roomId);
        roomAudioStreams.remove(roomId);
        return rooms.remove(roomId) != null;
    }

    @Override
    public synchronized GetLanguagesResponse getLanguages(GetLanguagesRequest r) {
        GetLanguagesResponse response = new GetLanguagesResponse();
        response.getLanguages().addAll(languages);
        return done(response, true);
    }

    @Override
    public synchronized GetRoomByPasswordResponse getRoomByPassword(GetRoomByPasswordRequest r) {
        GetRoomByPasswordResponse response = new GetRoomByPasswordResponse();
        for (Map.Entry<Long, String> entry : roomPasswords.entrySet()) {
            if (entry.getValue().equals(r.getPassword())) {
                response.setRoom(rooms.get(entry.getKey()));
            }
        }
        return done(response, response.getRoom() != null);
    }

    /** A private room's streams come only with its password; otherwise success is false. */
    @Override
    public synchronized GetRoomAudioStreamsResponse getRoomAudioStreams(GetRoomAudioStreamsRequest r) {
        GetRoomAudioStreamsResponse response = new GetRoomAudioStreamsResponse();
        WSRoom room = rooms.get(r.getRoomId());
        boolean granted = room != null && (room.isPublicAccess()
                || (roomPasswords.containsKey(room.getId()) && roomPasswords.get(room.getId()).equals(r.getPassword())));
        if (granted) {
            response.getAudioStreams().addAll(roomAudioStreams.get(room.getId()));
        }
        return done(response, granted);
    }

    @Override
    public synchronized SetRoomAudioStreamsResponse setRoomAudioStreams(SetRoomAudioStreamsRequest r) {
        boolean found = rooms.containsKey(r.getRoomId());
        if (found) {
            roomAudioStreams.put(r.getRoomId(), new ArrayList<>(r.getAudioStreams()));
        }
        return done(new SetRoomAudioStreamsResponse(), found);
    }

    /** Decodes {"method", "request"}, runs the operation and encodes {"response"}. */
    JSONObject handle(JSONObject body) throws Exception {
        JSONObject request = body.optJSONObject("request");
        if (request == null) {
            request = new JSONObject();
        }
        WSDordeviaEventsServiceResponse response;
        switch (body.getString("method")) {
            case "getEvents": response = getEvents(GetEventsRequest.fromJSON(request)); break;
            case "getEvent": response = getEvent(GetEventRequest.fromJSON(request)); break;
            case "getCurrentEvents": response = getCurrentEvents(GetCurrentEventsRequest.fromJSON(request)); break;
            case "addEvent": response = addEvent(AddEventRequest.fromJSON(request)); break;
            case "editEvent": response = editEvent(EditEventRequest.fromJSON(request)); break;
            case "removeEvent": response = removeEvent(RemoveEventRequest.fromJSON(request)); break;
            case "getRooms": response = getRooms(GetRoomsRequest.fromJSON(request)); break;
            case "getRoom": response = getRoom(GetRoomRequest.fromJSON(request)); break;
            case "addRoom": response = addRoom(AddRoomRequest.fromJSON(request)); break;
            case "editRoom": response = editRoom(EditRoomRequest.fromJSON(request)); break;
            case "removeRoom": response = removeRoom(RemoveRoomRequest.fromJSON(request)); break;
            case "getLanguages": response = getLanguages(GetLanguagesRequest.fromJSON(request)); break;
            case "getRoomByPassword": response = getRoomByPassword(GetRoomByPasswordRequest.fromJSON(request)); break;
            case "getRoomAudioStreams": response = getRoomAudioStreams(GetRoomAudioStreamsRequest.fromJSON(request)); break;
            case "setRoomAudioStreams": response = setRoomAudioStreams(SetRoomAudioStreamsRequest.fromJSON(request)); break;
            default: throw new UnsupportedOperationException(body.getString("method"));
        }
        return new JSONObject().put("response", response.toJSON());
    }

    /** Serves POST /events on 127.0.0.1 at the given port; a bad request gets status 400. */
    public HttpServer serve(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/events", this::exchange);
        server.start();
        return server;
    }

    private void exchange(HttpExchange exchange) throws IOException {
        byte[] reply;
        int status = 200;
        try {
            String body = IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8);
            reply = handle(new JSONObject(body)).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception ex) {
            status = 400;
            reply = String.valueOf(ex).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** Usage: EventsServiceStandIn [port], 10264 by default. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 10264;
        seeded().serve(port);
        System.out.println("Events service stand-in on http://127.0.0.1:" + port + "/events");
    }
}
