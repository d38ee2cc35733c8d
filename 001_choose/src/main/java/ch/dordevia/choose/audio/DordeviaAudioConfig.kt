/*
 * Fixed audio format and size limits: 48 kHz mono 16-bit signed little-endian PCM, so 100 ms holds
 * 48000 * 100 / 1000 = 4800 samples and 9600 bytes.
 */
package ch.dordevia.choose.audio

object DordeviaAudioConfig{

    const val SAMPLE_RATE: Int = 48000
    const val SAMPLE_SIZE_IN_BITS: Int = 16

    const val CHANNELS: Int = 1
    const val BIG_ENDIAN = false
    const val SIGNED = true
    const val SAMPLE_SIZE_IN_BYTES = 2

    const val FRAME_SIZE = CHANNELS * SAMPLE_SIZE_IN_BYTES

    const val MAX_PACKET_TIME_MS: Int = 100

    const val MAX_NUMBER_OF_SAMPLES_BY_PACKETS = (SAMPLE_RATE * MAX_PACKET_TIME_MS / 1000) * CHANNELS

    // max size of an encoded audio packet
    const val MAX_ENCODED_PACKET_LENGTH = MAX_NUMBER_OF_SAMPLES_BY_PACKETS * SAMPLE_SIZE_IN_BYTES

    const val MAX_BUFFER_SIZE_FOR_RAW_AUDIO_TRACKER = 10
}
