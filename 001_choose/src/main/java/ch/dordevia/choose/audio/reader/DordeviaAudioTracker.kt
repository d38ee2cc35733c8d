/*
 * Plays queued PCM audio on its own thread through a Java Sound output line opened in the
 * configured format. run() starts the line, then loops: it drops backlog when RawAudioBuffer grows
 * too large, takes the next packet and writes it to the line. stopTracker stops and closes the
 * line, clears the running flag and interrupts the thread so a blocked take returns and the loop
 * ends.
 */
package ch.dordevia.choose.audio.reader

import ch.dordevia.choose.audio.DordeviaAudioConfig
import ch.dordevia.choose.audio.data.RawAudioBuffer
import ch.dordevia.choose.audio.data.RawAudioPacket
import ch.dordevia.choose.log
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Level
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioSystem
import javax.sound.sampled.LineUnavailableException
import javax.sound.sampled.SourceDataLine

class DordeviaAudioTracker : Thread("DordeviaAudioTracker-Thread") {

    private lateinit var speaker:SourceDataLine
    /**
     * Read by the playback thread and set by callers of the control methods, hence atomic.
     */
    private val isPlaying = AtomicBoolean(true)

    private val audioFormat = AudioFormat(
        DordeviaAudioConfig.SAMPLE_RATE.toFloat(),
        DordeviaAudioConfig.SAMPLE_SIZE_IN_BITS,
        DordeviaAudioConfig.CHANNELS,
        DordeviaAudioConfig.SIGNED,
        DordeviaAudioConfig.BIG_ENDIAN
    )

    /**
     * On failure, speaker stays uninitialized and run() ends at once.
     */
    init {
        try {
            speaker = AudioSystem.getSourceDataLine(audioFormat)
            log(this, Level.INFO, "speaker.getLineInfo() = ${speaker.lineInfo}")
            speaker.open(audioFormat)
        } catch (ex: LineUnavailableException){
            log(this, Level.SEVERE, "Error initializing SourceDataLine speaker", ex)
        }
    }

    override fun run() {
        if (!::speaker.isInitialized) return
        playTracker()

        while(isPlaying.get()){

            // as soon as we find that there is a large delay in the buffer, clear it!
            if(RawAudioBuffer.availablePackets() > 40){
                RawAudioBuffer.clear()
            } else if(RawAudioBuffer.availablePackets() > DordeviaAudioConfig.MAX_BUFFER_SIZE_FOR_RAW_AUDIO_TRACKER){
                RawAudioBuffer.reduceBuffer()
            }

            // A null comes only from an interrupted get, so the loop goes back to its isPlaying
            // check, which ends it after stopTracker.
            val rawAudioPacket:RawAudioPacket = RawAudioBuffer.get() ?: continue

            try {
                val rawAudio = rawAudioPacket.rawAudio
                // write blocks until the line has taken all bytes, which paces the loop to
                // playback speed.
                speaker.write(rawAudio, 0, rawAudio.size)
            } catch (ex: Exception) {
                log(this, Level.SEVERE, "Error while writing to speaker buffer", ex)
            }
        }


    }

    fun playTracker(){
        speaker.start()
        isPlaying.set(true)
    }

    fun stopTracker(){
        if (::speaker.isInitialized) {
            speaker.stop()
            speaker.close()
        }
        isPlaying.set(false)
        // Wakes a get() still waiting on the buffer, so the loop sees isPlaying false and ends.
        interrupt()
    }

    /**
     * Does not wake the thread; the loop ends only after the next packet arrives, and the line
     * stays open.
     */
    fun pauseTracker(){
        isPlaying.set(false)
    }

}
