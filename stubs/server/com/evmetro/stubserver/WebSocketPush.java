/*
 * Stand-in for the app server's WebSocket push (the auctions' live prices and offers): answers the
 * WebSocket upgrade at ROOT_URL/websocket on the stub server's own port (RFC 6455: the handshake and
 * unmasked text frames to the app, the app's frames read until it closes) and pushes text messages to
 * every open socket. The JDK's HttpServer has no upgrade of its own, so the handshake is written on the
 * exchange's raw connection streams, which the server leaves alone while the exchange is open.
 */
package com.evmetro.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class WebSocketPush {

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final List<OutputStream> SOCKETS = new ArrayList<>();

    private WebSocketPush() {
    }

    /** Whether the exchange asks for a WebSocket upgrade. */
    static boolean isUpgrade(HttpExchange ex) {
        // Only the Upgrade header is checked, not Connection or Sec-WebSocket-Version, unlike an
        // RFC 6455 server, which refuses a handshake lacking them.
        return "websocket".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Upgrade"));
    }

    /** Answers the upgrade and keeps the socket open for pushes until the app closes it. */
    static void open(HttpExchange ex) throws IOException {
        Object impl = field(ex, "impl");
        InputStream in = (InputStream) field(impl, "ris");
        OutputStream out = (OutputStream) field(impl, "ros");
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((ex.getRequestHeaders().getFirst("Sec-WebSocket-Key") + GUID).getBytes(StandardCharsets.US_ASCII)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        synchronized (SOCKETS) {
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            SOCKETS.add(out);
        }
        Thread reader = new Thread(() -> {
            try {
                // the app's frames (masked): read until its close frame or the end of the stream
                for (int head; (head = in.read()) >= 0 && (head & 0x0f) != 8; ) {
                    long length = in.read() & 0x7f;
                    int extra = length == 126 ? 2 : length == 127 ? 8 : 0;
                    if (extra > 0) {
                        length = 0;
                        for (int i = 0; i < extra; i++) length = (length << 8) | in.read();
                    }
                    in.skipNBytes(4 + length);
                }
                synchronized (SOCKETS) {
                    SOCKETS.remove(out);
                    out.write(new byte[]{(byte) 0x88, 0});
                    out.flush();
                }
            } catch (IOException closed) {
                synchronized (SOCKETS) {
                    SOCKETS.remove(out);
                }
            } finally {
                ex.close();
            }
        }, "stub-websocket");
        reader.setDaemon(true);
        reader.start();
    }

    /** Sends a text message to every open socket. */
    static void push(String text) {
        byte[] payload = text.getBytes(StandardCharsets.UTF_8);
        int n = payload.length;
        byte[] head = n < 126 ? new byte[]{(byte) 0x81, (byte) n}
                : n < 65536 ? new byte[]{(byte) 0x81, 126, (byte) (n >> 8), (byte) n}
                : new byte[]{(byte) 0x81, 127, 0, 0, 0, 0, (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n};
        synchronized (SOCKETS) {
            for (OutputStream out : new ArrayList<>(SOCKETS)) {
                try {
                    out.write(head);
                    out.write(payload);
                    out.flush();
                } catch (IOException closed) {
                    SOCKETS.remove(out);
                }
            }
        }
    }

    /** A field of the JDK server's exchange (its module does not open them to reflection, so read through Unsafe). */
    private static Object field(Object owner, String name) throws IOException {
        try {
            Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
            Class<?> type = owner.getClass();
            while (true) {
                try {
                    return unsafe.getObject(owner, unsafe.objectFieldOffset(type.getDeclaredField(name)));
                } catch (NoSuchFieldException e) {
                    type = type.getSuperclass();
                    if (type == null) throw e;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }
}
