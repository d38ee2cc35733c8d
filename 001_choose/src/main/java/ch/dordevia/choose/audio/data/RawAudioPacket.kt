/*
 * Immutable pairing of a timestamp with a chunk of raw audio bytes.
 */
package ch.dordevia.choose.audio.data

data class RawAudioPacket(val timestamp:Long, val rawAudio:ByteArray)
