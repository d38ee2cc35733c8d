/*
 * Connects to one of a list of audio stream providers over UDP and feeds decoded audio into
 * RawAudioBuffer. start() walks the list on a background thread. Each provider is sent a discover
 * datagram and given up to two seconds to answer, and the first that answers alive is sent a
 * register datagram. Registration then starts two threads that share one channel and run while
 * isListening is true: one sends keep-alives, and one receives, orders and decodes audio packets.
 * stop() clears that flag, then sends an unregister datagram before closing the channel. The
 * listener hears of success, or of failure when a provider reports full or the list runs out.
 */
package ch.dordevia.choose.audio

import ch.dordevia.choose.log
import ch.dordevia.choose.audio.data.RawAudioBuffer
import ch.dordevia.choose.audio.data.RawAudioPacket
import ch.dordevia.choose.audio.decoder.ConcentusOpusDecoder
import ch.dordevia.eventsservice.webservices.gen.WSAudioStreamProvider
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.nio.charset.StandardCharsets
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Level

class AudioStreamClient(
    private val audioStreamProviders: List<WSAudioStreamProvider>?,
    private val publicAccess: Boolean,
    private val password: String,
    private val audioStreamClientListener: AudioStreamClientListener,
) {

    /**
     * Both callbacks run on the client's background threads, not on the thread that called
     * start().
     */
    interface AudioStreamClientListener {
        fun audioStreamClientDidConnectToStreamProvider(
            audioStreamClient: AudioStreamClient?, audioStreamProvider: WSAudioStreamProvider?
        )

        fun audioStreamClientFailedToConnect(audioStreamClient: AudioStreamClient?)
    }

    /**
     * Gates the keep-alive and receive loops; it is set on registration and cleared by stop().
     */
    private val isListening = AtomicBoolean(false)
    /**
     * Set only by stop(); read once after each discovery attempt.
     */
    private val isStopped = AtomicBoolean(false)
    /**
     * Provider host and audio port, the target of the register, keep-alive and unregister
     * datagrams.
     */
    private var registerServerSocket: SocketAddress? = null
    /**
     * Created by the receive thread before its loop starts; decodeAndPutInRawBuffer needs it to be
     * set.
     */
    private var dordeviaDecoder: ConcentusOpusDecoder? = null
    /**
     * Holds the provider in use and also serves as the cursor into audioStreamProviders for
     * picking the next one.
     */
    private var audioStreamProvider: WSAudioStreamProvider? = null

    /**
     * Opened at registration and shared by the send and receive threads; only unregister() closes
     * it.
     */
    private var audioDatagramChannel: DatagramChannel? = null

    fun start() {
        // Discovery blocks on the network and waits up to two seconds per provider, so it runs off
        // the caller's thread.
        val wrapperThread = Thread { // do all the work here
            tryToConnectToNextAudioStreamProvider()
        }

        wrapperThread.start()
    }

    fun stop() {
        // Clearing isListening lets the keep-alive loop end after its current sleep of up to 4000
        // ms.
        isStopped.set(true)
        isListening.set(false)
        // Does nothing if no provider was ever chosen.
        unregister()
    }

    private fun tryToConnectToNextAudioStreamProvider() {

        // Example with providers [A, B]: the first call picks A, the call after A picks B, and the
        // call after B gives null, which reports failure. A null or empty list also reports
        // failure.
        if (audioStreamProviders != null && audioStreamProviders.isNotEmpty()) {
            if (audioStreamProvider != null) {
                val indexOfCurrentAudioStreamProviders =
                    audioStreamProviders.indexOf(audioStreamProvider)
                val indexOfNextAudioStreamProviders = indexOfCurrentAudioStreamProviders + 1
                if (indexOfNextAudioStreamProviders < audioStreamProviders.size) {
                    audioStreamProvider = audioStreamProviders[indexOfNextAudioStreamProviders]
                } else {
                    audioStreamProvider = null
                }
            } else {
                audioStreamProvider = audioStreamProviders[0]
            }
        }

        if (audioStreamProvider != null) {
            tryToConnectToAudioStreamProvider(audioStreamProvider!!)
        } else {
            audioStreamClientListener.audioStreamClientFailedToConnect(this)
        }
    }

    private fun tryToConnectToAudioStreamProvider(audioStreamProvider: WSAudioStreamProvider) {

        // Written by the discovery thread and read here after the join; both stay false on
        // timeout, error or an unknown reply.
        val discovered = AtomicBoolean(false)
        val serverFull = AtomicBoolean(false)

        try {
            // use closes the channel after the join, which ends a receive still blocked past two
            // seconds; the exception that results is logged at INFO.
            DatagramChannel.open().use { discoverDatagramChannel ->

                val discoverWithTimerThread = Thread({
                    // The discover request is one big-endian int, the default ByteBuffer order.
                    val bufferSize = Integer.BYTES
                    val buffer = ByteBuffer.allocateDirect(bufferSize)

                    buffer.putInt(COMMAND_DISCOVER)
                    buffer.flip()

                    try {
                        val discoverAddress = InetSocketAddress(
                            audioStreamProvider.host, audioStreamProvider.discoverPort
                        )
                        discoverDatagramChannel.send(buffer, discoverAddress)

                        buffer.clear()
                        // Only the leading int of the first reply is read; any value other than
                        // the two handled leaves both flags false, so the next provider is tried.
                        discoverDatagramChannel.receive(buffer)

                        buffer.flip()
                        val response = buffer.getInt()
                        when (response) {
                            SERVER_ALIVE_RESPONSE -> {
                                discovered.set(true)
                            }

                            SERVER_FULL_RESPONSE -> {
                                serverFull.set(true)
                            }
                        }
                    } catch (ex: Exception) {
                        log(this, Level.INFO, "", ex)
                    }
                }, "tryToConnectToAudioStreamProvider-Thread")

                discoverWithTimerThread.start()
                discoverWithTimerThread.join(2000)
            }
        } catch (ex: Exception) {
            log(this, Level.SEVERE, "", ex)
        }

        // A stop() during discovery ends the search: nothing is registered or reported after it.
        if (isStopped.get()) {
            return
        } else if (discovered.get()) {
            // registerToAudioStreamProvider logs its own errors, so this callback fires even if
            // registration threw.
            registerToAudioStreamProvider()

            audioStreamClientListener.audioStreamClientDidConnectToStreamProvider(
                this,
                audioStreamProvider
            )
        } else if (serverFull.get()) {
            // A full server ends the search, and later providers are not tried.
            audioStreamClientListener.audioStreamClientFailedToConnect(this)
        } else {
            // Recurses, so each provider that does not answer adds a stack frame until one answers
            // or the list ends.
            tryToConnectToNextAudioStreamProvider()
        }
    }

    private fun registerToAudioStreamProvider() {

        try {
            audioDatagramChannel = DatagramChannel.open()

            // sending register command to the audio server
            val serverAddress = InetAddress.getByName(audioStreamProvider!!.host)

            registerServerSocket = InetSocketAddress(serverAddress, audioStreamProvider!!.port)

            // Set before the threads start, since both loops exit at once while it is false.
            isListening.set(true)

            // Register layout is int command, int channel, then, for non-public access, int byte
            // length and the UTF-8 password; 128 bytes leaves room for 116 password bytes, and
            // more throws into the catch below.
            val buffer = ByteBuffer.allocateDirect(128)
            buffer.putInt(COMMAND_REGISTER)
            buffer.putInt(audioStreamProvider!!.channel)

            if (!publicAccess) {

                val encodedPassword = password.toByteArray(StandardCharsets.UTF_8)

                val passwordSize = encodedPassword.size

                // size password
                buffer.putInt(passwordSize)

                // password itself
                buffer.put(encodedPassword)
            }

            buffer.flip()

            audioDatagramChannel?.send(buffer, registerServerSocket)

            startKeepAliveStreamThread()

            listenAudioPackets()

        } catch (ex: Exception) {
            log(
                this,
                Level.SEVERE,
                "AudioStream server InetSocketAddress error :",
                ex
            )
        }

    }

    private fun startKeepAliveStreamThread() {
        // Sends command and channel every KEEP_ALIVE_REQUEST_SEND_PERIOD ms; a failed send is
        // logged and the loop continues.
        val keepAliveAudioStreamThread = Thread({
            val sizeInt = Integer.BYTES
            val bufferSize = sizeInt * 2
            val buffer = ByteBuffer.allocateDirect(bufferSize)

            while (isListening.get()) {
                try {

                    buffer.clear()
                    buffer.putInt(COMMAND_KEEP_ALIVE)
                    buffer.putInt(audioStreamProvider!!.channel)
                    buffer.flip()

                    audioDatagramChannel!!.send(buffer, registerServerSocket)

                } catch (ex: Exception) {
                    log(this, Level.SEVERE, "", ex)
                }
                Thread.sleep(KEEP_ALIVE_REQUEST_SEND_PERIOD)
            }
        }, "keepAliveAudioStream-Thread")

        keepAliveAudioStreamThread.start()
    }

    private fun unregister() {
        if (audioStreamProvider != null) {

            // Runs on its own thread so stop() returns without waiting on the send.
            val wrapperThread = Thread({
                val sizeInt: Int = Integer.BYTES
                val buffer: ByteBuffer
                try {
                    buffer = ByteBuffer.allocateDirect(sizeInt * 2)

                    buffer.putInt(COMMAND_UNREGISTER)
                    buffer.putInt(audioStreamProvider!!.channel)
                    buffer.flip()

                    audioDatagramChannel!!.send(buffer, registerServerSocket)
                } catch (ex: Exception) {
                    log(this, Level.SEVERE, "", ex)
                }
                // Closing the channel ends a receive that is still blocked, so the receive thread
                // sees isListening false and exits.
                audioDatagramChannel?.close()
            }, "unregister-Thread")

            wrapperThread.start()
        }
    }

    private fun listenAudioPackets() {

        val listenAudioPacketsThread = Thread({
            dordeviaDecoder = ConcentusOpusDecoder()

            // A datagram longer than MAX_BUFFER_SIZE bytes is cut to that size, because
            // DatagramChannel drops whatever does not fit the buffer.
            val buffer = ByteBuffer.allocateDirect(MAX_BUFFER_SIZE)

            var timestamp: Long
            var lastTimestamp: Long =
                0 // always increasing timestamp to make discard duplicated packet

            var size = 0

            var encodedAudio: ByteArray? = null


            while (isListening.get()) {

                try {

                    buffer.clear()

                    audioDatagramChannel!!.receive(buffer)
                    buffer.flip()

                    // An empty datagram carries nothing to parse.
                    if (buffer.limit() < 1) {
                        continue
                    }

                    // Packet layout is an 8-byte timestamp, a 4-byte type, then the encoded audio
                    // filling the rest.
                    timestamp = buffer.getLong()

                    // Packets older than the last accepted one are dropped, while an equal
                    // timestamp still passes. Example: after 1000, a packet at 990 is skipped, and
                    // packets at 1000 and 1010 are decoded.
                    if (timestamp < lastTimestamp) {
                        continue
                    }

                    lastTimestamp = timestamp

                    buffer.getInt() // skip the type == AUDIO

                    // Example: a 200-byte datagram gives 200 - 12 = 188 payload bytes.
                    size = buffer.limit() - buffer.position()

                    encodedAudio = ByteArray(size)
                    buffer.get(encodedAudio)

                    decodeAndPutInRawBuffer(encodedAudio, timestamp)

                } catch (ex: Exception) {
                    log(
                        this@AudioStreamClient,
                        Level.SEVERE,
                        "Buffer read error size: ", ex
                    )
                }
            }
        }, "listenAudioPackets-Thread")

        listenAudioPacketsThread.start()

    }

    /**
     * Decodes one payload with the receive thread's decoder and stores it with its packet
     * timestamp; a null decode result is dropped.
     */
    fun decodeAndPutInRawBuffer(encodedAudio: ByteArray, timestamp: Long) {
        val rawAudio = dordeviaDecoder!!.decode(encodedAudio)

        if (rawAudio != null) {
            RawAudioBuffer.put(RawAudioPacket(timestamp, rawAudio))
        }
    }

    companion object {
        /**
         * Each command and reply travels as the leading int of a datagram.
         */
        private const val COMMAND_REGISTER: Int = 1
        private const val COMMAND_KEEP_ALIVE: Int = 2
        private const val COMMAND_UNREGISTER: Int = 3
        private const val COMMAND_DISCOVER: Int = 4
        private const val SERVER_ALIVE_RESPONSE: Int = 5
        private const val SERVER_FULL_RESPONSE: Int = -1
        private const val MAX_BUFFER_SIZE: Int = 512
        /**
         * Milliseconds between keep-alive datagrams.
         */
        private const val KEEP_ALIVE_REQUEST_SEND_PERIOD: Long = 4000
    }
}
