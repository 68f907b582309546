package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.backup.HttpManager;

/**
 * A loopback login server for one test: each request's form fields go to the test's answer, and
 * the JSON it gives goes back. The login module's HttpManager points at it until it is stopped.
 */
public final class LoginServer {

    /** The JSON body answering one request's form fields. */
    public interface Answer {
        String json(Map<String, String> form);
    }

    private final HttpServer server;

    private LoginServer(HttpServer server) {
        this.server = server;
    }

    public static LoginServer start(Answer answer) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            byte[] out = answer.json(form).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        HttpManager.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return new LoginServer(server);
    }

    public void stop() {
        server.stop(0);
        HttpManager.setBaseUrl(null);
    }
}
