/*
 * Loads a room's audio-stream languages from the events web service and exposes them as a cold
 * flow. updateLanguages swaps in a new flow for a room and password; the fetch runs only when that
 * flow is collected, and again on each collection.
 */
package ch.dordevia.choose.repositories

import ch.dordevia.choose.Config
import ch.dordevia.choose.models.HttpCallResult
import ch.dordevia.choose.models.LanguageItem
import ch.dordevia.choose.webservices.EventsWSClient
import ch.dordevia.eventsservice.webservices.gen.GetRoomAudioStreamsRequest
import ch.dordevia.eventsservice.webservices.gen.WSRoom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class LanguageRepository {

    companion object {

        /**
         * Empty until updateLanguages replaces it.
         */
        var languages: Flow<HttpCallResult<List<LanguageItem>>> = flow {}

        fun updateLanguages(room: WSRoom, password: String) {
            languages = flow { emit(getRoomLanguages(room, password)) }
        }

        private suspend fun getRoomLanguages(room: WSRoom, password: String): HttpCallResult<List<LanguageItem>> {
            try {
                // Exceeding the configured timeout makes withTimeout throw, and the catch turns
                // that into an ERROR result.
                return withTimeout(Config.managementServerWsCallTimeout) {
                    val languages = ArrayList<LanguageItem>()
                    // The blocking web service call runs on the IO dispatcher.
                    val response = withContext(Dispatchers.IO) { EventsWSClient().getRoomAudioStreams(GetRoomAudioStreamsRequest().apply { roomId = room.id; this.password = password }) }
                    // A null response still reports DONE, with an empty list.
                    if (response != null) {
                        response.audioStreams.forEach { languages.add(LanguageItem(it.language, it, room)) }
                    }
                    return@withTimeout HttpCallResult(HttpCallResult.State.DONE, languages)
                }
            } catch (e : Exception) {
                // Timeouts and web service failures fall through to the error result
            }
            return HttpCallResult(HttpCallResult.State.ERROR, emptyList())
        }

    }

}
