/*
 * Keeps process-wide streaming state in a companion object, with Compose states for the connection
 * phase and an error flag. startAudioStream builds and starts an AudioStreamClient from the
 * language's stream providers and public-access flag. Its listener starts a DordeviaAudioTracker
 * and sets CONNECTED when a connection is made, or sets DISCONNECTED and raises the error when it
 * fails. stopAudioStream stops both objects, drops their references, clears RawAudioBuffer and
 * returns to DISCONNECTED.
 */
package ch.dordevia.choose.audio

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import ch.dordevia.choose.audio.data.RawAudioBuffer
import ch.dordevia.choose.audio.reader.DordeviaAudioTracker
import ch.dordevia.choose.models.LanguageItem
import ch.dordevia.eventsservice.webservices.gen.WSAudioStreamProvider

class AudioPlayer {
    enum class State {
        DISCONNECTED, CONNECTING, CONNECTED
    }

    companion object {
        var state: MutableState<State> = mutableStateOf(State.DISCONNECTED)
        /**
         * Only set to true in this class, never cleared here.
         */
        var error: MutableState<Boolean> = mutableStateOf(false)

        private var audioStreamClient: AudioStreamClient? = null
        private var dordeviaAudioTracker: DordeviaAudioTracker? = null

        fun startAudioStream(language: LanguageItem) {
            // Set before the client starts, so a quick result from its thread is not overwritten.
            state.value = State.CONNECTING
            audioStreamClient = AudioStreamClient(
                language.wsAudioStream.streamProviders,
                language.wsRoom.isPublicAccess,
                "",
                object : AudioStreamClient.AudioStreamClientListener {
                    override fun audioStreamClientDidConnectToStreamProvider(
                        audioStreamClient: AudioStreamClient?,
                        audioStreamProvider: WSAudioStreamProvider?
                    ) {
                        // The tracker exists only after a provider connects, so stopping before
                        // that finds it null.
                        dordeviaAudioTracker = DordeviaAudioTracker()
                        dordeviaAudioTracker?.start()

                        state.value = State.CONNECTED
                    }

                    override fun audioStreamClientFailedToConnect(audioStreamClient: AudioStreamClient?) {
                        state.value = State.DISCONNECTED
                        error.value = true
                    }
                }
            )
            audioStreamClient?.start()
        }

        fun stopAudioStream() {
            // The null-checked calls let this run even when nothing was started.
            dordeviaAudioTracker?.stopTracker()
            audioStreamClient?.stop()

            dordeviaAudioTracker = null
            audioStreamClient = null

            // Empties the shared buffer so no audio from this stream remains for the next one.
            RawAudioBuffer.clear()

            state.value = State.DISCONNECTED
        }
    }
}
