package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import app.tasks.ApiClient;
import app.tasks.ConfigData;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import server.StubServer;

/** The rules RequestExecutor applies between the app's calls and the servers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestExecutorTest {
    private StubServer server;
    private HttpServer page;

    /** Records the one reply of a call. */
    static final class Recorder extends ApiClient {
        Object result;
        ConfigData meta;

        Recorder() {
            super(RuntimeEnvironment.getApplication(), JsonObject.class);
        }

        @Override
        public void onResponse(Object result, ConfigData meta) {
            this.result = result;
            this.meta = meta;
        }

        ConfigData await() throws InterruptedException {
            for (int i = 0; i < 1000 && meta == null; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            return meta;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        JsonObject driver = new JsonObject();
        driver.addProperty("phone", "79001112233");
        driver.addProperty("password", "secret");
        server.store.addDriver(driver);
        ApiState.serverIndex = 0;
        ApiClient.hint = null;
    }

    @After
    public void tearDown() {
        server.stop();
        if (page != null) {
            page.stop(0);
        }
        ApiState.setServerUrls(null);
    }

    private static String deadServer() throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    @Test
    public void aServerThatIsDownIsLeftForTheNextOne() throws Exception {
        ApiState.setServerUrls(new String[] {deadServer(), server.baseUrl()});
        Recorder call = new Recorder();
        call.send(1, "login", "phone=79001112233&password=secret");
        ConfigData meta = call.await();
        assertTrue(meta.notifyOnChange);
        assertEquals(1, ((JsonObject) call.result).get("success").getAsInt());
        assertEquals(1, ApiState.serverIndex % 2);
    }

    @Test
    public void withNoAttemptsLeftADownServerFailsTheCall() throws Exception {
        ApiState.setServerUrls(new String[] {deadServer(), server.baseUrl()});
        Recorder call = new Recorder();
        call.send(0, "login", "phone=79001112233&password=secret");
        ConfigData meta = call.await();
        assertFalse(meta.notifyOnChange);
        assertNull(call.result);
    }

    @Test
    public void aRefusedTokenIsCleared() throws Exception {
        ApiState.setServerUrls(new String[] {server.baseUrl()});
        Recorder call = new Recorder();
        call.setToken("stale");
        call.send(1, "status", "request=lite");
        ConfigData meta = call.await();
        assertTrue(meta.isTracking);
        assertEquals(403, meta.statusCode);
        assertNull(call.getToken());
        assertNull(call.result);
    }

    @Test
    public void aMarkupPageHandsBackItsCookieForTheRetry() throws Exception {
        // a captive page: markup with a cookie until the cookie comes back, then the server's reply
        List<String> cookies = new ArrayList<>();
        page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        page.createContext("/", exchange -> {
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            cookies.add(String.valueOf(cookie));
            byte[] out = ("pass".equals(cookie) ? "{\"success\":1}" : "<html><script>document.cookie='pass';location.reload()</script></html>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        page.start();
        ApiState.setServerUrls(new String[] {"http://127.0.0.1:" + page.getAddress().getPort() + "/"});
        Recorder call = new Recorder();
        call.send(0, "ad_count", "");
        ConfigData meta = call.await();
        assertTrue(meta.notifyOnChange);
        assertEquals(1, ((JsonObject) call.result).get("success").getAsInt());
        assertEquals(List.of("null", "pass"), cookies);
    }
}
