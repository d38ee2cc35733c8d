package ch.dordevia.choose.audio.decoder

import ch.dordevia.choose.log
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.logging.Level
import io.github.jaredmdobson.concentus.OpusDecoder
import io.github.jaredmdobson.concentus.OpusException

class ConcentusOpusDecoder() {
    private val opusDecoder: OpusDecoder = OpusDecoder(48000, 1)
    /**
     * 4 * 24 * 50 = 4800 samples, 100 ms of mono audio at 48 kHz. The array is reused on every
     * call.
     */
    private val shortSamples = ShortArray(4 * 24 * 50)

    /**
     * Returns null when Concentus rejects the packet. Otherwise returns only the decoded samples
     * as bytes.
     */
    fun decode(encodedAudio:ByteArray):ByteArray?{
        return try {
            val sampleDecoded = opusDecoder.decode(encodedAudio, 0, encodedAudio.size, shortSamples, 0, shortSamples.size, false)
            shortsToBytes(shortSamples, sampleDecoded)
        } catch (ex:OpusException){
            log(this, Level.SEVERE, "decode exception", ex)
            null
        }
    }

    private fun shortsToBytes(shortSamples: ShortArray, limit:Int):ByteArray{
        // Little-endian 16-bit PCM, so 960 samples become 1920 bytes.
        val byteBuffer = ByteBuffer.allocate(limit * 2).order(ByteOrder.LITTLE_ENDIAN)
        for(i in 0 until limit){
            byteBuffer.putShort(shortSamples[i])
        }
        return byteBuffer.array()
    }
}
