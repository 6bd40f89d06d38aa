// Stand-in for the app's server: a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver).
// Each path's answer is computed by the handler registered for it in Paths, from the request and
// the Store. Drivers and orders come from a data file given on the command line, or are posted to
// the admin paths: /admin/driver, /admin/order, /admin/load (a whole data document), /admin/state.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store = new Store();
    private final Map<String, Handler> table = new HashMap<>();
    private final HttpServer http;
    private UdpEndpoints udp;
    private PrintStream log;

    private StubServer(int port) throws IOException {
        Paths.register(table);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port), with the drivers and orders of dataFile if given. */
    public static StubServer start(int port, Path dataFile) throws IOException {
        StubServer server = new StubServer(port);
        if (dataFile != null) {
            try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
                server.store.load(reader);
            }
        }
        server.http.start();
        server.udp = new UdpEndpoints(server.store);
        server.store.services.addProperty("push_host", "127.0.0.1");
        server.store.services.addProperty("push_port", server.udp.push.getLocalPort());
        com.google.gson.JsonObject ntp = new com.google.gson.JsonObject();
        ntp.addProperty("host", "127.0.0.1");
        ntp.addProperty("port", server.udp.sntp.getLocalPort());
        com.google.gson.JsonArray ntpHosts = new com.google.gson.JsonArray();
        ntpHosts.add(ntp);
        server.store.services.add("ntp_hosts", ntpHosts);
        server.store.services.addProperty("update_url", server.baseUrl() + "update");
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's server list is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        udp.stop();
    }

    /** Usage: StubServer PORT [DATA_FILE]. Prints each request it answers. */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: server.StubServer PORT [DATA_FILE]");
            System.exit(2);
        }
        StubServer server = start(Integer.parseInt(args[0]), args.length > 1 ? Path.of(args[1]) : null);
        server.log = System.out;
        System.out.println("stub server on " + server.baseUrl());
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            String query = exchange.getRequestURI().getRawQuery();
            if (log != null) {
                log.println(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
            }
            Object answer;
            int code = 200;
            try {
                if (path.startsWith("/admin/")) {
                    answer = admin(path.substring(7), body);
                } else {
                    Handler handler = table.get(path.substring(path.lastIndexOf('/') + 1));
                    if (handler == null && path.indexOf('/', 1) > 0) {
                        // a file under a folder path ("rules/"): the folder's handler
                        handler = table.get(path.substring(1, path.indexOf('/', 1) + 1));
                    }
                    answer = handler == null ? null : handler.handle(new Call(path, exchange.getRequestMethod(), query, body, store,
                            "http://" + exchange.getRequestHeaders().getFirst("Host") + "/"));
                }
                if (answer == null) {
                    code = 404;
                    answer = "no such path: " + path;
                }
            } catch (Call.HttpError e) {
                code = e.code;
                answer = "";
            } catch (Exception e) {
                code = 500;
                answer = String.valueOf(e);
            }
            byte[] out;
            if (answer instanceof byte[] bytes) {
                out = bytes;
            } else if (answer instanceof String text) {
                out = text.getBytes(StandardCharsets.UTF_8);
            } else {
                out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(out);
            }
        }
    }

    private Object admin(String what, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        switch (what) {
            case "state":
                return store.dump();
            case "load":
                store.load(new InputStreamReader(new java.io.ByteArrayInputStream(body), StandardCharsets.UTF_8));
                return store.dump();
            case "driver":
                store.addDriver(JsonParser.parseString(text).getAsJsonObject());
                return store.dump();
            case "order":
                JsonElement order = JsonParser.parseString(text);
                store.addOrder(order.getAsJsonObject());
                return store.dump();
            default:
                return null;
        }
    }
}
