/*
 * Runs one request of each client operation in order against a seeded EventsServiceStandIn on port
 * 10265. An event is added, found by name, edited and read again, then given a room that is edited
 * the same way. The room then gets one audio stream that is read back, and finally room and event
 * are removed and reading them must fail. Later steps use ids that earlier reads return, so the
 * order matters.
 */
package ch.dordevia.choose

import ch.dordevia.choose.webservices.EventsWSClient
import ch.dordevia.eventsservice.webservices.gen.*
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.EventsServiceStandIn

/** The client operations through the app's EventsWSClient against the stand-in. */
class EventsWSClientTest {
    @Test
    fun addsReadsEditsAndRemovesEventsRoomsAndStreams() {
        // The finally block stops the server with no delay even when an assertion fails, so the
        // port is free for the next test.
        val server = EventsServiceStandIn.seeded().serve(10265)
        try {
            val client = EventsWSClient()
            val now = System.currentTimeMillis()
            // Starting an hour before now and ending an hour after, the event counts as current,
            // which the getCurrentEvents check relies on.
            val event = WSEvent().apply { name = "Workshop"; starting = Date(now - 3600000); ending = Date(now + 3600000) }
            assertTrue(client.addEvent(AddEventRequest().apply { this.event = event }).isSuccess)
            val eventId = client.getEvents(GetEventsRequest()).events.single { it.name == "Workshop" }.id
            assertTrue(client.getCurrentEvents(GetCurrentEventsRequest()).events.any { it.id == eventId })
            // Setting the server's id on the same object is what tells editEvent which event to
            // change.
            event.id = eventId
            event.name = "Workshop B"
            assertTrue(client.editEvent(EditEventRequest().apply { this.event = event }).isSuccess)
            assertEquals("Workshop B", client.getEvent(GetEventRequest().apply { this.eventId = eventId }).event.name)

            val room = WSRoom().apply { name = "Studio"; isPublicAccess = true }
            assertTrue(client.addRoom(AddRoomRequest().apply { this.eventId = eventId; this.room = room }).isSuccess)
            // single() holds because the new event has just this one room.
            val roomId = client.getRooms(GetRoomsRequest().apply { this.eventId = eventId }).rooms.single().id
            room.id = roomId
            room.name = "Studio B"
            assertTrue(client.editRoom(EditRoomRequest().apply { this.room = room }).isSuccess)
            assertEquals("Studio B", client.getRoom(GetRoomRequest().apply { this.roomId = roomId }).room.name)

            val language = client.getLanguages(GetLanguagesRequest()).languages.first { it.code == "fr" }
            val provider = WSAudioStreamProvider().apply { host = "127.0.0.1"; port = 10301; discoverPort = 10300; channel = 9 }
            val stream = WSAudioStream().apply { this.language = language; streamProviders.add(provider) }
            assertTrue(client.setRoomAudioStreams(SetRoomAudioStreamsRequest().apply { this.roomId = roomId; audioStreams.add(stream) }).isSuccess)
            val streams = client.getRoomAudioStreams(GetRoomAudioStreamsRequest().apply { this.roomId = roomId; password = "" })
            assertEquals(9, streams.audioStreams.single().streamProviders.single().channel)
            assertEquals("fr", streams.audioStreams.single().language.code)
            // Board Room and password 1234 come from the seeded data, not from the steps above.
            assertEquals("Board Room", client.getRoomByPassword(GetRoomByPasswordRequest().apply { password = "1234" }).room.name)

            assertTrue(client.removeRoom(RemoveRoomRequest().apply { this.roomId = roomId }).isSuccess)
            assertFalse(client.getRoom(GetRoomRequest().apply { this.roomId = roomId }).isSuccess)
            assertTrue(client.removeEvent(RemoveEventRequest().apply { this.eventId = eventId }).isSuccess)
            assertFalse(client.getEvent(GetEventRequest().apply { this.eventId = eventId }).isSuccess)
        } finally {
            server.stop(0)
        }
    }
}
