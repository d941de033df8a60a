// Stand-in for the app's own backend, which has no server here: a small HTTP server on loopback
// (JDK com.sun.net.httpserver) that answers the requests the app sends, from data it holds or was
// sent. The app reaches it through the "app.server" setting (see NetworkUtil.redirect): a request
// for https://host/path arrives here as /host/path, and the registration reply points every
// server key of the app at this server.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Backend {

    private final HttpServer server;
    /** The base URL of this server, e.g. http://localhost:8765; the value of "app.server". */
    public final String url;
    /** Registered devices by guid: what they sent. */
    public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
    /** Where the app's chat connects: the XMPP host and port. */
    public String chatHost = "localhost";
    public int chatPort = 5222;
    /** Share records the app sent (nn: the network), and the social networks' stand-in. */
    public final List<Map<String, String>> shares = new CopyOnWriteArrayList<>();
    public final Social social;

    public Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/service.vendor.example/register/", this::register);
        server.createContext("/service.vendor.example/share/", this::share);
        social = new Social(server);
        server.start();
        url = "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void register(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        devices.put(String.valueOf(query.get("guid")), query);
        JsonObject reply = new JsonObject();
        reply.addProperty("srvgeo", url + "/geo.vendor.example");
        reply.addProperty("srvasset", url + "/asset.vendor.example");
        reply.addProperty("srvsrv", url + "/service.vendor.example");
        reply.addProperty("srvsite", url + "/vendor.example");
        reply.addProperty("srvpartner", url + "/vendor.example/?adv");
        reply.addProperty("srvtimeline", url + "/ag.vendor.example");
        reply.addProperty("srvudb", url + "/udb.vendor.example");
        reply.addProperty("srvprofile", url + "/udb.vendor.example");
        reply.addProperty("srvchat", chatHost);
        reply.addProperty("srvchatport", String.valueOf(chatPort));
        reply.addProperty("chatreguri", url + "/chat.vendor.example/reg1/");
        reply.addProperty("chatprofileuri", url + "/chat.vendor.example/getprofile/");
        JsonArray features = new JsonArray();
        JsonObject chat = new JsonObject();
        chat.addProperty("name", "chat");
        chat.addProperty("enabled", true);
        features.add(chat);
        reply.add("features", features);
        send(exchange, 200, reply.toString());
    }

    private void share(HttpExchange exchange) throws IOException {
        shares.add(query(exchange));
        send(exchange, 200, "{}");
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> result = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return result;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
