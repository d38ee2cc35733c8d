/*
 * Process-wide unbounded queue of audio packets shared by threads: producers call put, a consumer
 * blocks in get until a packet arrives, and availablePackets, reduceBuffer and clear let the
 * consumer drop backlog.
 */
package ch.dordevia.choose.audio.data

import java.util.concurrent.LinkedBlockingQueue

object RawAudioBuffer {
    private val buffer = LinkedBlockingQueue<RawAudioPacket>()

    fun get():RawAudioPacket?{
        return try {
            buffer.take()
        } catch (ex:InterruptedException){
            null
        }
    }

    fun put(rawAudioPacket: RawAudioPacket){
        try {
            buffer.put(rawAudioPacket)
        } catch (ex:InterruptedException){

        }
    }

    fun availablePackets():Int{
        return buffer.size
    }

    /**
     * Drops the oldest packet, but blocks if the queue is empty.
     */
    fun reduceBuffer(){
        try {
            buffer.take()
        } catch (ex:InterruptedException){

        }
    }

    fun clear(){
        buffer.clear()
    }
}
