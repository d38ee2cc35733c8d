/*
 * Fetches the current events from the events web service, returning an empty list when the client
 * gives no response.
 */
package ch.dordevia.choose.repositories

import ch.dordevia.choose.webservices.EventsWSClient
import ch.dordevia.eventsservice.webservices.gen.GetCurrentEventsRequest
import ch.dordevia.eventsservice.webservices.gen.WSEvent

class EventRepository {

    companion object {
        fun getCurrentEvents() : List<WSEvent> {
            // A new client is created for each call.
            val response = EventsWSClient().getCurrentEvents(GetCurrentEventsRequest())
            if (response != null) {
                return response.events
            }
            return emptyList()
        }
    }

}
