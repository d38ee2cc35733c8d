// Stand-in for an audio stream provider, a server that can't be had here, written from the app's
// AudioStreamClient. On 127.0.0.1 it answers discover probes on one UDP port and takes register,
// keep-alive and unregister commands on another, then streams each registered listener its
// channel as Opus packets (48 kHz mono, 20 ms frames) encoded from a generated tone.
package stubs;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AudioProviderStandIn {

    static final int COMMAND_REGISTER = 1;
    static final int COMMAND_KEEP_ALIVE = 2;
    static final int COMMAND_UNREGISTER = 3;
    static final int COMMAND_DISCOVER = 4;
    static final int SERVER_ALIVE_RESPONSE = 5;
    static final int SERVER_FULL_RESPONSE = -1;
    static final int TYPE_AUDIO = 0;
    static final int SAMPLE_RATE = 48000;
    static final int FRAME_SAMPLES = SAMPLE_RATE / 50;
    /** A listener that sends no keep-alive for this long is dropped. */
    static final long LISTENER_TIMEOUT_MS = 15000;

    record Listener(SocketAddress address, int channel) {
    }

    private final DatagramSocket discoverSocket;
    private final DatagramSocket streamSocket;
    private final int maxListeners;
    /** Each registered listener with the time it was last heard from. */
    public final Map<Listener, Long> listeners = new ConcurrentHashMap<>();
    private volatile boolean running = true;

    public AudioProviderStandIn(int discoverPort, int streamPort, int maxListeners) throws Exception {
        this.discoverSocket = new DatagramSocket(new InetSocketAddress("127.0.0.1", discoverPort));
        this.streamSocket = new DatagramSocket(new InetSocketAddress("127.0.0.1", streamPort));
        this.maxListeners = maxListeners;
    }

    public AudioProviderStandIn start() {
        startThread("discover", this::discoverLoop);
        startThread("commands", this::commandLoop);
        startThread("stream", this::streamLoop);
        return this;
    }

    public void stop() {
        running = false;
        discoverSocket.close();
        streamSocket.close();
    }

    private static void startThread(String name, Runnable loop) {
        Thread thread = new Thread(loop, "AudioProviderStandIn-" + name);
        thread.setDaemon(true);
        thread.start();
    }

    private void discoverLoop() {
        byte[] data = new byte[Integer.BYTES];
        while (running) {
            try {
                DatagramPacket packet = new DatagramPacket(data, data.length);
                discoverSocket.receive(packet);
                if (packet.getLength() == Integer.BYTES && ByteBuffer.wrap(data).getInt() == COMMAND_DISCOVER) {
                    int answer = listeners.size() >= maxListeners ? SERVER_FULL_RESPONSE : SERVER_ALIVE_RESPONSE;
                    byte[] reply = ByteBuffer.allocate(Integer.BYTES).putInt(answer).array();
                    discoverSocket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                }
            } catch (Exception ex) {
                if (running) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /** Register is command, channel and, for a non-public room, a length-prefixed UTF-8 password. */
    private void commandLoop() {
        byte[] data = new byte[512];
        while (running) {
            try {
                DatagramPacket packet = new DatagramPacket(data, data.length);
                streamSocket.receive(packet);
                ByteBuffer buffer = ByteBuffer.wrap(data, 0, packet.getLength());
                int command = buffer.getInt();
                Listener listener = new Listener(packet.getSocketAddress(), buffer.getInt());
                if (command == COMMAND_REGISTER) {
                    String password = "";
                    if (buffer.remaining() >= Integer.BYTES) {
                        byte[] encoded = new byte[buffer.getInt()];
                        buffer.get(encoded);
                        password = new String(encoded, StandardCharsets.UTF_8);
                    }
                    listeners.put(listener, System.currentTimeMillis());
                    System.out.println("register " + listener + (password.isEmpty() ? "" : " with a password"));
                } else if (command == COMMAND_KEEP_ALIVE) {
                    listeners.computeIfPresent(listener, (key, seen) -> System.currentTimeMillis());
                } else if (command == COMMAND_UNREGISTER) {
                    listeners.remove(listener);
                    System.out.println("unregister " + listener);
                }
            } catch (Exception ex) {
                if (running) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /** Every 20 ms, one Opus frame per listened channel: a tone whose pitch tells the channel. */
    private void streamLoop() {
        Map<Integer, OpusEncoder> encoders = new HashMap<>();
        short[] samples = new short[FRAME_SAMPLES];
        byte[] encoded = new byte[500];
        long start = System.currentTimeMillis();
        for (long frame = 0; running; frame++) {
            try {
                long now = System.currentTimeMillis();
                listeners.values().removeIf(seen -> now - seen > LISTENER_TIMEOUT_MS);
                for (int channel : listeners.keySet().stream().map(Listener::channel).distinct().toList()) {
                    OpusEncoder encoder = encoders.get(channel);
                    if (encoder == null) {
                        encoder = new OpusEncoder(SAMPLE_RATE, 1, OpusApplication.OPUS_APPLICATION_AUDIO);
                        encoder.setBitrate(64000);
                        encoders.put(channel, encoder);
                    }
                    double frequency = 220.0 * (channel + 1);
                    for (int i = 0; i < FRAME_SAMPLES; i++) {
                        long n = frame * FRAME_SAMPLES + i;
                        samples[i] = (short) (8000 * Math.sin(2 * Math.PI * frequency * n / SAMPLE_RATE));
                    }
                    int length = encoder.encode(samples, 0, FRAME_SAMPLES, encoded, 0, encoded.length);
                    ByteBuffer datagram = ByteBuffer.allocate(Long.BYTES + Integer.BYTES + length);
                    datagram.putLong(start + frame * 20).putInt(TYPE_AUDIO).put(encoded, 0, length);
                    for (Listener listener : listeners.keySet()) {
                        if (listener.channel() == channel) {
                            streamSocket.send(new DatagramPacket(datagram.array(), datagram.limit(), listener.address()));
                        }
                    }
                }
                Thread.sleep(Math.max(0, start + (frame + 1) * 20 - System.currentTimeMillis()));
            } catch (Exception ex) {
                if (running) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /** Usage: AudioProviderStandIn [discoverPort streamPort [maxListeners]], 10300 10301 100 by default. */
    public static void main(String[] args) throws Exception {
        int discoverPort = args.length > 1 ? Integer.parseInt(args[0]) : 10300;
        int streamPort = args.length > 1 ? Integer.parseInt(args[1]) : 10301;
        int maxListeners = args.length > 2 ? Integer.parseInt(args[2]) : 100;
        new AudioProviderStandIn(discoverPort, streamPort, maxListeners).start();
        System.out.println("Audio provider stand-in: discover on 127.0.0.1:" + discoverPort + ", stream on " + streamPort);
        Thread.currentThread().join();
    }
}
