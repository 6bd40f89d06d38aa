// Stand-in for the app's server: its two UDP services on 127.0.0.1, each on a free port that the
// login's AppConfig hands the app (push_host/push_port, ntp_hosts).
// - Push: the app's push thread authenticates ({"cmd":"AUTH","token":..}, each packet XORed with the
//   token, as the app's ErrorReporter.applyCipher does) and is answered {"event":"AUTH"}; while its
//   driver's last status poll asked request=lite (the app in the background) and the driver is free
//   with no order, each open order that driver was not sent yet is pushed as {"event":"PUSH_MESSAGE",
//   "message": {id, title, message, order}}.
// - SNTP: a 48-byte client request is answered with the stand-in's clock (the data file's
//   "clock_skew_ms" ahead of this machine's) as receive and transmit time.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class UdpEndpoints {
    private final Store store;
    final DatagramSocket push;
    final DatagramSocket sntp;
    private final Map<SocketAddress, Session> sessions = new ConcurrentHashMap<>();
    private volatile boolean stopped;
    private long nextId = 1;

    private static final class Session {
        final String token;
        final Set<String> pushed = new HashSet<>();

        Session(String token) {
            this.token = token;
        }
    }

    UdpEndpoints(Store store) throws java.io.IOException {
        this.store = store;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        push = new DatagramSocket(new InetSocketAddress(loopback, 0));
        sntp = new DatagramSocket(new InetSocketAddress(loopback, 0));
        push.setSoTimeout(250);
        start("stub-push", this::servePush);
        start("stub-sntp", this::serveSntp);
    }

    private static void start(String name, Runnable body) {
        Thread thread = new Thread(body, name);
        thread.setDaemon(true);
        thread.start();
    }

    void stop() {
        stopped = true;
        push.close();
        sntp.close();
    }

    static void cipher(byte[] data, int length, byte[] key) {
        for (int i = 0; key.length > 0 && i < length; i++) {
            data[i] = (byte) (data[i] ^ key[i % key.length]);
        }
    }

    private void send(SocketAddress to, String token, JsonObject message) throws java.io.IOException {
        byte[] bytes = message.toString().getBytes(StandardCharsets.UTF_8);
        cipher(bytes, bytes.length, token.getBytes(StandardCharsets.UTF_8));
        push.send(new DatagramPacket(bytes, bytes.length, to));
    }

    private void servePush() {
        byte[] buffer = new byte[2048];
        while (!stopped) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    push.receive(packet);
                    if (packet.getLength() > 1) {
                        receive(packet.getSocketAddress(), java.util.Arrays.copyOf(buffer, packet.getLength()));
                    }
                } catch (SocketTimeoutException e) {
                    // no packet: the pushes below still go out
                }
                for (Map.Entry<SocketAddress, Session> entry : sessions.entrySet()) {
                    pushOrders(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                if (stopped) return;
            }
        }
    }

    /** An AUTH packet starts (or renews) the session of the driver whose token deciphers it; others go to their session. */
    private void receive(SocketAddress from, byte[] data) throws java.io.IOException {
        for (JsonObject driver : store.drivers()) {
            String token = Store.str(driver, "token");
            if (token.isEmpty()) continue;
            byte[] copy = data.clone();
            cipher(copy, copy.length, token.getBytes(StandardCharsets.UTF_8));
            JsonObject command;
            try {
                JsonElement parsed = JsonParser.parseString(new String(copy, StandardCharsets.UTF_8));
                if (!parsed.isJsonObject()) continue;
                command = parsed.getAsJsonObject();
            } catch (RuntimeException e) {
                continue;
            }
            if ("AUTH".equals(Store.str(command, "cmd")) && token.equals(Store.str(command, "token"))) {
                Session old = sessions.get(from);
                sessions.put(from, old != null && old.token.equals(token) ? old : new Session(token));
                JsonObject answer = new JsonObject();
                answer.addProperty("event", "AUTH");
                answer.addProperty("token", token);
                send(from, token, answer);
                return;
            }
        }
    }

    private void pushOrders(SocketAddress to, Session session) throws java.io.IOException {
        JsonObject driver = store.driverByToken(session.token);
        if (driver == null) {
            sessions.remove(to);
            return;
        }
        // a busy driver, or one with an order, is offered nothing (as the status poll offers nothing)
        if (!"lite".equals(Store.str(driver, "last_request")) || !OrderPaths.isFree(driver) || !Store.str(driver, "order_id").isEmpty()) return;
        for (JsonObject order : store.orders()) {
            String id = Store.str(order, "id");
            boolean preorder = order.has("preorder") && order.get("preorder").getAsBoolean();
            if (!OrderPaths.isOpenFor(order, Store.str(driver, "phone")) || preorder || !session.pushed.add(id)) continue;
            JsonObject message = new JsonObject();
            message.addProperty("id", nextId++);
            message.addProperty("title", "Новый заказ");
            String to2 = Store.str(order, "to");
            message.addProperty("message", Store.str(order, "address") + (to2.isEmpty() ? "" : " → " + to2));
            message.add("order", order);
            JsonObject event = new JsonObject();
            event.addProperty("event", "PUSH_MESSAGE");
            event.add("message", message);
            send(to, session.token, event);
        }
    }

    private void serveSntp() {
        byte[] buffer = new byte[48];
        while (!stopped) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                sntp.receive(packet);
                if (packet.getLength() != 48 || (buffer[0] & 7) != 3) continue;
                byte[] reply = new byte[48];
                reply[0] = 0x1C; // no leap warning, version 3, mode 4 (server)
                reply[1] = 1; // stratum 1
                System.arraycopy(buffer, 40, reply, 24, 8); // originate = the client's transmit time
                long now = System.currentTimeMillis() + store.clockSkewMillis();
                writeTime(reply, 32, now);
                writeTime(reply, 40, now);
                sntp.send(new DatagramPacket(reply, 48, packet.getSocketAddress()));
            } catch (Exception e) {
                if (stopped) return;
            }
        }
    }

    private static void writeTime(byte[] out, int offset, long millis) {
        long seconds = millis / 1000L + 0x83aa7e80L;
        long fraction = (millis % 1000L) * 0x100000000L / 1000L;
        for (int i = 0; i < 4; i++) {
            out[offset + i] = (byte) (seconds >> (24 - 8 * i));
            out[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }
}
