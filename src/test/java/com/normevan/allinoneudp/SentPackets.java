/*
 * Replaces the JVM's UDP socket implementation with one that never touches the network. It records
 * a copy of every sent packet in a shared queue and counts sockets opened and not yet closed.
 * Tests call install first, then use expect to take packets one at a time in send order, and
 * expectAllClosed to check that every socket was released.
 */
package com.normevan.allinoneudp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.DatagramSocketImpl;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test helper: once installed, every DatagramSocket in the JVM uses this implementation, which
 * records each packet that is sent instead of putting it on the network.
 */
class SentPackets extends DatagramSocketImpl {
    /**
     * Static because the factory builds a new instance for every socket, while all of them must
     * report into one queue that test threads can read.
     */
    private static final BlockingQueue<DatagramPacket> SENT = new LinkedBlockingQueue<>();
    private static final AtomicInteger OPEN = new AtomicInteger();
    /**
     * The JVM allows the socket factory to be set only once and throws on a second call, so this
     * flag guards it across tests.
     */
    private static boolean installed;

    static synchronized void install() throws IOException {
        if (!installed) {
            DatagramSocket.setDatagramSocketImplFactory(SentPackets::new);
            installed = true;
        }
        // Clearing on every call keeps one test's leftover packets from being matched by the next
        // test.
        SENT.clear();
    }

    /** Waits for the next packet sent, from any thread, and checks its bytes, address and port. */
    static void expect(String text, String ip, int port) throws InterruptedException {
        // Sending may happen on a background thread, so this waits up to five seconds rather than
        // expecting the packet at once.
        DatagramPacket packet = SENT.poll(5, TimeUnit.SECONDS);
        assertNotNull("no packet was sent", packet);
        assertArrayEquals(text.getBytes(), packet.getData());
        assertEquals(ip, packet.getAddress().getHostAddress());
        assertEquals(port, packet.getPort());
    }

    /** Waits until every socket that was opened has been closed again. */
    static void expectAllClosed() throws InterruptedException {
        // Polls every 100 ms for at most 50 rounds, about five seconds in total, before failing.
        for (int i = 0; i < 50 && OPEN.get() != 0; i++) {
            Thread.sleep(100);
        }
        assertEquals("sockets left open", 0, OPEN.get());
    }

    @Override
    protected void send(DatagramPacket p) {
        // Copies only the sent slice, from the offset for the packet's length, so a caller that
        // reuses its buffer cannot change what was recorded.
        byte[] data = Arrays.copyOfRange(p.getData(), p.getOffset(), p.getOffset() + p.getLength());
        SENT.add(new DatagramPacket(data, data.length, p.getAddress(), p.getPort()));
    }

    /**
     * create and close keep OPEN balanced; a value above zero means a socket was opened and never
     * closed.
     */
    @Override protected void create() { OPEN.incrementAndGet(); }
    @Override protected void bind(int lport, InetAddress laddr) {}
    @Override protected int peek(InetAddress i) { return 0; }
    @Override protected int peekData(DatagramPacket p) { return 0; }
    @Override protected void receive(DatagramPacket p) {}
    @Override @Deprecated protected void setTTL(byte ttl) {}
    @Override @Deprecated protected byte getTTL() { return 0; }
    @Override protected void setTimeToLive(int ttl) {}
    @Override protected int getTimeToLive() { return 0; }
    @Override protected void join(InetAddress inetaddr) {}
    @Override protected void leave(InetAddress inetaddr) {}
    @Override protected void joinGroup(SocketAddress mcastaddr, NetworkInterface netIf) {}
    @Override protected void leaveGroup(SocketAddress mcastaddr, NetworkInterface netIf) {}
    @Override protected void close() { OPEN.decrementAndGet(); }
    @Override public void setOption(int optID, Object value) {}
    @Override public Object getOption(int optID) { return null; }
}
