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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Backend {

    /** Data files it serves, relative to the project directory (where tests and the start command run). */
    static final Path CATALOG = Paths.get("stubs/standin/data/catalog");

    private final HttpServer server;
    /** The base URL of this server, e.g. http://localhost:8765; the value of "app.server". */
    public final String url;
    /** Registered devices by guid: what they sent. */
    public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
    /** Where the app's chat connects: the XMPP host and port. */
    public String chatHost = "localhost";
    public int chatPort = 5222;
    /** Timeline posts, newest first, as the timeline reads them; addPhoto adds one (the chat's photo upload too). */
    public final List<JsonObject> posts = new CopyOnWriteArrayList<>();
    /** Posted photos by guid, served at url + "/udb.vendor.example/photo/" + guid. */
    public final Map<String, byte[]> photos = new ConcurrentHashMap<>();
    /** The prompt the registration reply carries as "quest", when set. */
    public JsonObject quest;
    /** The location the registration reply carries: by default the first town of data/region. */
    public JsonObject location = new JsonObject();
    /** When set, the country and town lists answer this text instead of the data files. */
    public String geoReply;
    /** The paths of the prompt answers received (GETs under /service.vendor.example/quest/). */
    public final List<String> questAnswers = new CopyOnWriteArrayList<>();
    /** The app's chat password, as the app holds it (AuthClient). */
    public static final String XMPP_PASSWORD = "<XMPP_PASSWORD>";
    /** Chat users by device id (their XMPP user name): what they registered. */
    public final Map<String, Map<String, String>> chatUsers = new ConcurrentHashMap<>();
    /** The prosody config that prosodyctl uses to create chat accounts (see .ci/prosody/start). */
    public String prosodyConfig = ".ci/prosody/prosody.cfg.lua";
    /** Share records the app sent (nn: the network), and the social networks' stand-in. */
    public final List<Map<String, String>> shares = new CopyOnWriteArrayList<>();
    public final Social social;

    public Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/service.vendor.example/register/", this::register);
        server.createContext("/chat.vendor.example/reg1/", this::chatRegister);
        server.createContext("/chat.vendor.example/getprofile/", this::chatProfile);
        server.createContext("/udb.vendor.example/upload/", this::chatUpload);
        server.createContext("/udb.vendor.example/get", this::chatPhoto);
        server.createContext("/ag.vendor.example/getitem/", this::timeline);
        server.createContext("/udb.vendor.example/photo/", this::photo);
        server.createContext("/geo.vendor.example/countries/", e -> geo(e, "countries.txt", ""));
        server.createContext("/geo.vendor.example/towns/", e -> geo(e, "towns.txt", query(e).get("country") + ";"));
        server.createContext("/service.vendor.example/quest/", e -> { questAnswers.add(e.getRequestURI().getPath()); send(e, 200, ""); });
        server.createContext("/asset.vendor.example/catalog/", this::catalog);
        server.createContext("/asset.vendor.example/getitem/", this::catalogItem);
        server.createContext("/service.vendor.example/share/", this::share);
        String[] town = Files.readAllLines(Paths.get("stubs/standin/data/region", "towns.txt")).get(0).split(";");
        for (String country : Files.readAllLines(Paths.get("stubs/standin/data/region", "countries.txt"))) {
            if (country.startsWith(town[0] + ";")) {
                location.addProperty("CC", town[0]);
                location.addProperty("Country", country.substring(town[0].length() + 1));
                location.addProperty("TC", town[1]);
                location.addProperty("City", town[2]);
            }
        }
        social = new Social(server);
        server.start();
        url = "http://localhost:" + server.getAddress().getPort();
        for (String name : new String[] {"sunset", "forest", "sea"}) {
            addPhoto(name, name, Files.readAllBytes(Paths.get("stubs/standin/data/timeline", name + ".png")));
        }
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
        if (location != null) {
            reply.add("location", location);
        }
        if (quest != null) {
            reply.add("quest", quest);
        }
        send(exchange, 200, reply.toString());
    }

    /** Stores a posted photo and puts it first on the timeline; returns the photo's URL. */
    public String addPhoto(String username, String instid, byte[] image) {
        String guid = UUID.randomUUID().toString();
        photos.put(guid, image);
        String photo = url + "/udb.vendor.example/photo/" + guid;
        JsonObject post = new JsonObject();
        post.addProperty("guid", guid);
        for (String key : new String[] {"imglow", "imgstand", "imgthumb"}) {
            post.addProperty(key, photo);
        }
        post.addProperty("username", username);
        post.addProperty("userpic", "");
        post.addProperty("text", "");
        post.addProperty("url", "");
        post.addProperty("instid", instid);
        post.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        posts.add(0, post);
        return photo;
    }

    /** One page of the timeline: count posts from page * count, only those of instid unless it is "0". */
    private void timeline(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String instid = query.getOrDefault("instid", "0");
        int count = Integer.parseInt(query.getOrDefault("count", "10"));
        int page = Integer.parseInt(query.getOrDefault("page", "0"));
        JsonArray data = new JsonArray();
        posts.stream().filter(p -> instid.equals("0") || instid.equals(p.get("instid").getAsString()))
                .skip((long) page * count).limit(count).forEach(data::add);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "ok");
        reply.add("data", data);
        send(exchange, 200, reply.toString());
    }

    private void photo(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] image = photos.get(path.substring(path.lastIndexOf('/') + 1));
        if (image == null) {
            send(exchange, 404, "");
        } else {
            send(exchange, 200, "application/octet-stream", image);
        }
    }

    /** Answers the lines of data/region/<file> that start with prefix, less the prefix, as "code;Name<br>…". */
    private void geo(HttpExchange exchange, String file, String prefix) throws IOException {
        StringBuilder reply = new StringBuilder();
        for (String line : Files.readAllLines(Paths.get("stubs/standin/data/region", file))) {
            if (line.startsWith(prefix)) {
                reply.append(line.substring(prefix.length())).append("<br>");
            }
        }
        String text = geoReply != null ? geoReply : reply.toString();
        send(exchange, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The sticker catalog: categories and items from data/catalog/catalog.json. */
    private void catalog(HttpExchange exchange) throws IOException {
        String data = new String(Files.readAllBytes(CATALOG.resolve("catalog.json")), StandardCharsets.UTF_8);
        send(exchange, 200, "{\"status\":\"ok\",\"data\":" + data + "}");
    }

    /** A catalog entry's image, data/catalog/<guid>.png. */
    private void catalogItem(HttpExchange exchange) throws IOException {
        Path file = CATALOG.resolve(query(exchange).get("guid") + ".png");
        if (!Files.isRegularFile(file)) {
            send(exchange, 404, "");
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file));
    }

    /** Creates (or resets) the chat account user@chatHost on prosody, with the app's chat password. */
    public void createChatAccount(String user) throws IOException {
        ProcessBuilder builder = new ProcessBuilder("prosodyctl", "--config", prosodyConfig, "register", user, chatHost, XMPP_PASSWORD);
        builder.environment().putIfAbsent("PROSODY_STATE", "/tmp/photo-stickers-prosody");
        builder.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD);
        try {
            if (builder.start().waitFor() != 0) {
                throw new IOException("prosodyctl register " + user + " failed");
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    /** Chat registration: a valid free name gets an XMPP account named by the device id. */
    private void chatRegister(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        form(exchange).forEach((k, v) -> form.put(k, new String(v, StandardCharsets.UTF_8)));
        String name = form.getOrDefault("name", "").trim();
        String device = form.get("deviceid");
        JsonObject reply = new JsonObject();
        if (name.isEmpty() || name.matches(".*[/@<>&\"'].*")) {
            reply.addProperty("code", 108);
        } else if (chatUsers.values().stream().anyMatch(u -> name.equalsIgnoreCase(u.get("name")) && !device.equals(u.get("deviceid")))) {
            reply.addProperty("code", 106);
        } else {
            createChatAccount(device);
            chatUsers.put(device, form);
            reply.addProperty("status", "ok");
            for (String key : new String[] {"name", "sex", "birth", "about"}) {
                reply.addProperty(key, form.getOrDefault(key, ""));
            }
            send(exchange, 200, reply.toString());
            return;
        }
        reply.addProperty("status", "error");
        reply.addProperty("desc", "");
        send(exchange, 200, reply.toString());
    }

    /** A chat user's profile by uid (the local part of the JID). */
    private void chatProfile(HttpExchange exchange) throws IOException {
        Map<String, String> user = chatUsers.get(query(exchange).get("uid"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", user == null ? "error" : "ok");
        if (user != null) {
            for (String key : new String[] {"name", "sex", "birth", "about"}) {
                reply.addProperty(key, user.getOrDefault(key, ""));
            }
        }
        send(exchange, 200, reply.toString());
    }

    /** A photo posted to the chat: stored, put on the timeline, its link sent back. */
    private void chatUpload(HttpExchange exchange) throws IOException {
        Map<String, byte[]> form = form(exchange);
        String nick = new String(form.getOrDefault("nick", new byte[0]), StandardCharsets.UTF_8);
        String photo = addPhoto(nick, "0", form.get("image"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "ok");
        reply.addProperty("url", "https://udb.vendor.example/getitem/?guid=" + photo.substring(photo.lastIndexOf('/') + 1));
        send(exchange, 200, reply.toString());
    }

    /** A chat photo (getitem) or its icon (geticon) by guid. */
    private void chatPhoto(HttpExchange exchange) throws IOException {
        byte[] image = photos.get(String.valueOf(query(exchange).get("guid")));
        if (image == null) {
            send(exchange, 404, "");
        } else {
            send(exchange, 200, "application/octet-stream", image);
        }
    }

    /** The fields of a multipart/form-data request body by name. */
    static Map<String, byte[]> form(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, byte[]> form = new HashMap<>();
        for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head > name && name >= 0) {
                form.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                        part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return form;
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
