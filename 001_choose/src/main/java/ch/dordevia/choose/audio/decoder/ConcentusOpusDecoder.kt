/*
 * Turns Opus-encoded packets into little-endian 16-bit PCM bytes with a Concentus decoder set to
 * the configured sample rate and channel count. The decoder keeps state between packets, and one
 * sample array is reused for every call, so calls on one instance must not overlap.
 */
package ch.dordevia.choose.audio.decoder

import ch.dordevia.choose.audio.DordeviaAudioConfig
import ch.dordevia.choose.log
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.logging.Level
import io.github.jaredmdobson.concentus.OpusDecoder
import io.github.jaredmdobson.concentus.OpusException

class ConcentusOpusDecoder() {
    private val opusDecoder: OpusDecoder = OpusDecoder(DordeviaAudioConfig.SAMPLE_RATE, DordeviaAudioConfig.CHANNELS)
    /**
     * 4800 samples, 100 ms of mono audio at 48 kHz. The array is reused on every call.
     */
    private val shortSamples = ShortArray(DordeviaAudioConfig.MAX_NUMBER_OF_SAMPLES_BY_PACKETS)

    fun decode(encodedAudio:ByteArray):ByteArray?{
        return try {
            // The final false requests no forward error correction; the result is the number of
            // samples per channel written into shortSamples.
            val sampleDecoded = opusDecoder.decode(encodedAudio, 0, encodedAudio.size, shortSamples, 0, shortSamples.size, false)
            shortsToBytes(shortSamples, sampleDecoded)
        } catch (ex:OpusException){
            log(this, Level.SEVERE, "decode exception", ex)
            null
        }
    }

    private fun shortsToBytes(shortSamples: ShortArray, limit:Int):ByteArray{
        // putShort writes two bytes per sample, so if SAMPLE_SIZE_IN_BYTES is 2, 960 decoded
        // samples fill exactly 1920 bytes.
        val byteBuffer = ByteBuffer.allocate(limit * DordeviaAudioConfig.SAMPLE_SIZE_IN_BYTES).order(ByteOrder.LITTLE_ENDIAN)
        // Only the first limit entries are copied, which leaves out stale samples that earlier
        // calls left in the reused array.
        for(i in 0 until limit){
            byteBuffer.putShort(shortSamples[i])
        }
        return byteBuffer.array()
    }
}
