package ch.dordevia.choose.audio

import ch.dordevia.choose.audio.data.RawAudioBuffer
import ch.dordevia.choose.audio.decoder.ConcentusOpusDecoder
import ch.dordevia.choose.models.LanguageItem
import ch.dordevia.eventsservice.webservices.gen.WSAudioStream
import ch.dordevia.eventsservice.webservices.gen.WSAudioStreamProvider
import ch.dordevia.eventsservice.webservices.gen.WSLanguage
import ch.dordevia.eventsservice.webservices.gen.WSRoom
import io.github.jaredmdobson.concentus.OpusApplication
import io.github.jaredmdobson.concentus.OpusEncoder
import java.io.File
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.AudioProviderStandIn

/** The player against the audio provider stand-in, and the paths its connection rests on. */
class AudioPlayerTest {
    /**
     * Each provider() call adds itself here, so stop() frees all their ports; two tests both use
     * 10410 and 10411.
     */
    private val providers = mutableListOf<AudioProviderStandIn>()

    private fun provider(discoverPort: Int, port: Int, maxListeners: Int = 10) =
        AudioProviderStandIn(discoverPort, port, maxListeners).start().also { providers.add(it) }

    private fun address(discoverPort: Int, port: Int) =
        WSAudioStreamProvider().apply { host = "127.0.0.1"; this.port = port; this.discoverPort = discoverPort; channel = 1 }

    /**
     * Builds a language whose one audio stream lists the given providers in order, in a public
     * room named Main Hall.
     */
    private fun language(vararg streamProviders: WSAudioStreamProvider) = LanguageItem(
        WSLanguage().apply { code = "en"; name = "English" },
        WSAudioStream().apply { this.streamProviders.addAll(streamProviders) },
        WSRoom().apply { name = "Main Hall"; isPublicAccess = true }
    )

    /**
     * The connect callback is ignored; only a failure reaches onFailed.
     */
    private fun listener(onFailed: () -> Unit) = object : AudioStreamClient.AudioStreamClientListener {
        override fun audioStreamClientDidConnectToStreamProvider(
            audioStreamClient: AudioStreamClient?, audioStreamProvider: WSAudioStreamProvider?
        ) = Unit

        override fun audioStreamClientFailedToConnect(audioStreamClient: AudioStreamClient?) = onFailed()
    }

    /**
     * Polls every 50 ms for up to 10 s of wall time, then asserts the condition once more, so a
     * timeout fails the test.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(condition())
    }

    @After
    fun stop() {
        AudioPlayer.stopAudioStream()
        AudioPlayer.error.value = false
        providers.forEach { it.stop() }
    }

    /** The sound device stand-in (stubs/asoundrc as ~/.asoundrc) writes what is played to this file. */
    @Test
    fun playsTheStreamOnTheSoundLineUntilPaused() {
        val stream = provider(10410, 10411)
        val played = File("/tmp/choose-sound.raw")
        AudioPlayer.startAudioStream(language(address(10410, 10411)))
        waitUntil { AudioPlayer.state.value == AudioPlayer.State.CONNECTED }
        // Opening the line truncates the file, so growth counts from the connection on.
        val before = played.length()
        // More than 48000 new bytes must be written after the connection before the stream counts
        // as played.
        waitUntil { played.exists() && played.length() > before + 48000 }
        // One listener is registered while playing, and stopping must unregister it.
        assertEquals(1, stream.listeners.size)
        AudioPlayer.stopAudioStream()
        assertEquals(AudioPlayer.State.DISCONNECTED, AudioPlayer.state.value)
        waitUntil { stream.listeners.isEmpty() }
        // The receive thread ends with its channel.
        waitUntil { Thread.getAllStackTraces().keys.none { it.name == "listenAudioPackets-Thread" } }
    }

    /** A provider of its own, that answers the probe only once the player was closed. */
    @Test
    fun closingWhileDiscoveringStartsNoStream() {
        val discover = DatagramSocket(InetSocketAddress("127.0.0.1", 10450))
        val stream = DatagramSocket(InetSocketAddress("127.0.0.1", 10451)).apply { soTimeout = 1000 }
        try {
            AudioPlayer.startAudioStream(language(address(10450, 10451)))
            val probe = DatagramPacket(ByteArray(4), 4)
            // Receiving the probe blocks until the player is discovering, so the stop below comes
            // before any reply.
            discover.receive(probe)
            AudioPlayer.stopAudioStream()
            discover.send(DatagramPacket(ByteBuffer.allocate(4).putInt(5).array(), 4, probe.socketAddress))
            // The 1000 ms socket timeout turns a missing registration into SocketTimeoutException,
            // which is the expected outcome.
            assertThrows(SocketTimeoutException::class.java) { stream.receive(DatagramPacket(ByteArray(64), 64)) }
            assertEquals(AudioPlayer.State.DISCONNECTED, AudioPlayer.state.value)
        } finally {
            discover.close()
            stream.close()
        }
    }

    @Test
    fun everyProviderSilentFailsWithTheErrorFlag() {
        // Nothing listens on these ports in this test, so every attempt goes unanswered.
        AudioPlayer.startAudioStream(language(address(10420, 10421), address(10422, 10423)))
        waitUntil { AudioPlayer.error.value }
        assertEquals(AudioPlayer.State.DISCONNECTED, AudioPlayer.state.value)
    }

    @Test
    fun fullProviderEndsTheSearch() {
        // A provider with room for zero listeners is listed first, and a working provider second.
        provider(10430, 10431, maxListeners = 0)
        val next = provider(10410, 10411)
        val failed = CountDownLatch(1)
        val client = AudioStreamClient(listOf(address(10430, 10431), address(10410, 10411)), true, "", listener { failed.countDown() })
        client.start()
        assertTrue(failed.await(10, TimeUnit.SECONDS))
        // The failure comes while the second provider has no listener, so a full provider ends the
        // search instead of moving on.
        assertTrue(next.listeners.isEmpty())
    }

    /** A provider of its own, to send a packet older than the last one. */
    @Test
    fun olderPacketsAreDroppedAndTheRestDecoded() {
        // RawAudioBuffer is shared, so it is emptied before this test reads from it.
        RawAudioBuffer.clear()
        val discover = DatagramSocket(InetSocketAddress("127.0.0.1", 10440))
        val stream = DatagramSocket(InetSocketAddress("127.0.0.1", 10441))
        Thread {
            val probe = DatagramPacket(ByteArray(4), 4)
            discover.receive(probe)
            discover.send(DatagramPacket(ByteBuffer.allocate(4).putInt(5).array(), 4, probe.socketAddress))
            val register = DatagramPacket(ByteArray(64), 64)
            stream.receive(register)
            val encoder = OpusEncoder(48000, 1, OpusApplication.OPUS_APPLICATION_AUDIO)
            val opus = ByteArray(500)
            // Timestamp 1000 arrives after 2000, so it is the older packet to drop; 3000 follows
            // and is kept.
            for (timestamp in longArrayOf(2000, 1000, 3000)) {
                // 960 samples at 48000 Hz mono make one 20 ms Opus frame.
                val length = encoder.encode(ShortArray(960) { (it * 30).toShort() }, 0, 960, opus, 0, opus.size)
                // Each datagram holds an 8-byte timestamp, a 4-byte int of 0 and then the Opus
                // bytes, hence 12 plus length.
                val datagram = ByteBuffer.allocate(12 + length).putLong(timestamp).putInt(0).put(opus, 0, length)
                stream.send(DatagramPacket(datagram.array(), datagram.limit(), register.socketAddress))
            }
        }.start()
        val client = AudioStreamClient(listOf(address(10440, 10441)), true, "", listener {})
        client.start()
        try {
            val first = RawAudioBuffer.get()!!
            assertEquals(2000L, first.timestamp)
            // 1920 is twice the 960 samples encoded.
            assertEquals(1920, first.rawAudio.size)
            assertEquals(3000L, RawAudioBuffer.get()!!.timestamp)
        } finally {
            client.stop()
            discover.close()
            stream.close()
        }
    }

    @Test
    fun corruptPacketDecodesToNull() {
        // Two bytes are not a valid Opus packet, so decode returns null instead of throwing.
        assertNull(ConcentusOpusDecoder().decode(byteArrayOf(3, 0)))
    }
}
