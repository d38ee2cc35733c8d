/*
 * Fetches rooms from the events web service and checks room passwords, wrapping each outcome in an
 * HttpCallResult marked DONE or ERROR. All members sit in a companion object, so callers use them
 * without an instance. Each suspend call runs its blocking service requests on the IO dispatcher
 * inside the timeout from Config. Any exception, including the timeout, becomes an ERROR result
 * carrying an empty list, null or false.
 */
package ch.dordevia.choose.repositories

import ch.dordevia.choose.Config
import ch.dordevia.choose.models.HttpCallResult
import ch.dordevia.choose.webservices.EventsWSClient
import ch.dordevia.eventsservice.webservices.gen.GetRoomAudioStreamsRequest
import ch.dordevia.eventsservice.webservices.gen.GetRoomByPasswordRequest
import ch.dordevia.eventsservice.webservices.gen.GetRoomsRequest
import ch.dordevia.eventsservice.webservices.gen.WSRoom

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class RoomRepository {
    companion object {
        /**
         * The flow is cold, so each collector starts a fresh fetch and receives exactly one
         * emission.
         */
        var rooms: Flow<HttpCallResult<List<WSRoom>>> = flow {
            emit(getAllRooms())
        }

        /**
         * Rooms are collected one event at a time, so the single timeout covers the whole
         * sequence. For example, two events with 3 and 2 rooms give DONE with 5 rooms. If any
         * event's call throws, the rooms gathered so far are dropped and the result is ERROR with
         * an empty list.
         */
        private suspend fun getAllRooms(): HttpCallResult<List<WSRoom>> {
            return try {
                withTimeout(Config.managementServerWsCallTimeout) {
                    val rooms = mutableListOf<WSRoom>()
                    withContext(Dispatchers.IO) { EventRepository.getCurrentEvents() }.forEach { event ->
                        rooms.addAll(withContext(Dispatchers.IO) { getEventRooms(event.id) })
                    }
                    HttpCallResult(HttpCallResult.State.DONE, rooms)
                }
            } catch (t: Exception) {
                HttpCallResult(HttpCallResult.State.ERROR, listOf())
            }
        }

        /**
         * A null response yields an empty list rather than an error, so that event adds no rooms.
         */
        private fun getEventRooms(eventId: Long): List<WSRoom> {
            val request = GetRoomsRequest()
            request.eventId = eventId
            val response = EventsWSClient().getRooms(request)
            if (response != null) {
                return response.rooms
            }
            return listOf()
        }

        suspend fun getRoomWithPassword(password: String): HttpCallResult<WSRoom?> {
            return try {
                withTimeout(Config.managementServerWsCallTimeout) {
                    val request = GetRoomByPasswordRequest()
                    request.password = password
                    val response = withContext(Dispatchers.IO) { EventsWSClient().getRoomByPassword(request) }
                    HttpCallResult(HttpCallResult.State.DONE, response.room)
                }
            } catch (t: Exception) {
                HttpCallResult(HttpCallResult.State.ERROR, null)
            }
        }

        /**
         * Validity is judged by whether the audio-stream request succeeds with this password. A
         * null response or a false isSuccess gives DONE with false, while an exception gives ERROR
         * with false, so callers must check the state to tell the two apart.
         */
        suspend fun roomPasswordIsValid(room: WSRoom, password: String): HttpCallResult<Boolean> {
            return try {
                withTimeout(Config.managementServerWsCallTimeout) {
                    val request = GetRoomAudioStreamsRequest()
                    request.roomId = room.id
                    request.password = password
                    val response = withContext(Dispatchers.IO) { EventsWSClient().getRoomAudioStreams(request) }
                    HttpCallResult(HttpCallResult.State.DONE, response != null && response.isSuccess)
                }
            } catch (t: Exception) {
                HttpCallResult(HttpCallResult.State.ERROR, false)
            }
        }
    }
}
