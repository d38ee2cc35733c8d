/*
 * JUnit tests that serialise nested records to JSON text and parse them back, call the client's
 * static date helpers on null, a valid string and a malformed string, and check that a client
 * whose sendRequest yields null returns null from its operations.
 */
package ch.dordevia.eventsservice.webservices.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;
import java.util.Date;

import org.apache.sling.commons.json.JSONObject;
import org.junit.Test;

/** JSON mapping of nested records and the ISO 8601 date helpers; the client's null replies. */
public class JSONMappingTest {

    @Test
    public void nestedRecordsRoundTripThroughJSON() throws Exception {
        WSLanguage language = new WSLanguage();
        language.setCode("fr");
        language.setName("Français");
        WSAudioStreamProvider provider = new WSAudioStreamProvider();
        provider.setHost("127.0.0.1");
        provider.setPort(10301);
        provider.setDiscoverPort(10300);
        provider.setChannel(7);
        WSAudioStream stream = new WSAudioStream();
        stream.setLanguage(language);
        stream.getStreamProviders().add(provider);
        GetRoomAudioStreamsResponse response = new GetRoomAudioStreamsResponse();
        response.setSuccess(true);
        response.getAudioStreams().add(stream);

        // Going through toString and a fresh JSONObject tests the text form, not just the
        // in-memory object tree.
        String text = response.toJSON().toString();
        GetRoomAudioStreamsResponse parsed = GetRoomAudioStreamsResponse.fromJSON(new JSONObject(text));
        assertTrue(parsed.isSuccess());
        WSAudioStream parsedStream = parsed.getAudioStreams().get(0);
        assertEquals("Français", parsedStream.getLanguage().getName());
        WSAudioStreamProvider parsedProvider = parsedStream.getStreamProviders().get(0);
        assertEquals("127.0.0.1", parsedProvider.getHost());
        assertEquals(10301, parsedProvider.getPort());
        assertEquals(10300, parsedProvider.getDiscoverPort());
        assertEquals(7, parsedProvider.getChannel());
        // Re-serialising the parsed response must give identical text, so nothing is lost or added
        // on the second pass.
        assertEquals(text, parsed.toJSON().toString());

        WSRoom room = new WSRoom();
        room.setId(12);
        room.setName("Board Room");
        GetRoomByPasswordResponse roomResponse = new GetRoomByPasswordResponse();
        roomResponse.setRoom(room);
        // This response is parsed straight from the JSONObject without text; publicAccess was
        // never set, and it comes back false because WSRoom.toJSON always writes the primitive.
        WSRoom parsedRoom = GetRoomByPasswordResponse.fromJSON(roomResponse.toJSON()).getRoom();
        assertEquals(12, parsedRoom.getId());
        assertFalse(parsedRoom.isPublicAccess());

        WSEvent event = new WSEvent();
        event.setId(3);
        event.setStarting(new Date(1700000000000L));
        WSEvent parsedEvent = WSEvent.fromJSON(new JSONObject(event.toJSON().toString()));
        assertEquals(new Date(1700000000000L), parsedEvent.getStarting());
        // Only starting was set, so the test requires ending and name to come back null after the
        // round trip.
        assertNull(parsedEvent.getEnding());
        assertNull(parsedEvent.getName());
    }

    @Test
    public void dateHelpersPassNullAndRejectMalformedStrings() throws Exception {
        assertNull(WSDordeviaEventsServiceClient.writeDate(null));
        assertNull(WSDordeviaEventsServiceClient.parseDate(null));
        // The assertion equates the string with new Date(0), the epoch, so the trailing Z must be
        // read as UTC whatever the default time zone.
        assertEquals(new Date(0), WSDordeviaEventsServiceClient.parseDate("1970-01-01T00:00:00Z"));
        try {
            WSDordeviaEventsServiceClient.parseDate("yesterday");
            // Reached only if parseDate returns normally; the expected ParseException skips it and
            // the test passes.
            throw new AssertionError("parsed a malformed date");
        } catch (ParseException expected) {
        }
    }

    @Test
    public void nullRepliesGiveNullResponses() throws Exception {
        // An anonymous subclass replaces the transport: sendRequest always yields null and
        // endPoint null, so each client method sees a null reply.
        WSDordeviaEventsServiceClient client = new WSDordeviaEventsServiceClient() {
            @Override
            public JSONObject sendRequest(WSDordeviaEventsServiceRequest request, String methodName) {
                return null;
            }

            @Override
            public String endPoint() {
                return null;
            }
        };
        // Each client method must turn a null reply into a null response rather than throwing.
        assertNull(client.getRoomAudioStreams(new GetRoomAudioStreamsRequest()));
        assertNull(client.getRoomByPassword(new GetRoomByPasswordRequest()));
        assertNull(client.removeEvent(new RemoveEventRequest()));
    }
}
