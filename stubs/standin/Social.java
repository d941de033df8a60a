// Stand-in for the four social networks the share screens sign in to (Facebook, VK,
// Odnoklassniki, Twitter), on the backend stand-in's server: requests for https://host/path arrive
// as /host/path (see NetworkUtil.redirect). It answers the endpoints the app's code calls. An
// authorize URL answers with the redirect the login dialog waits for; the API checks the token it
// issued, and the OK and Twitter signatures when it was given the app's secret. It keeps what was
// posted. Success replies never contain the text "error", which the app reads as a failure.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Social {

    /** A post the app made: its path, its text fields and the image it uploaded, if any. */
    public static class Post {
        public final String path;
        public final Map<String, String> fields;
        public final byte[] image;

        Post(String path, Map<String, String> fields, byte[] image) {
            this.path = path;
            this.fields = fields;
            this.image = image;
        }
    }

    public final List<Post> posts = new CopyOnWriteArrayList<>();
    /** The app's secrets, when known: OK's application secret and Twitter's consumer secret. */
    public String okSecret;
    public String twSecret;
    /** Facebook and OK logins are refused by the user. */
    public boolean deny;
    /** VK's wall.post asks for a captcha until it gets one. */
    public boolean captcha;
    /** When not 0, every VK method fails with this error code. */
    public int vkError;

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    public Social(HttpServer server) {
        for (String host : new String[]{"m.facebook.com", "graph.facebook.com", "oauth.vk.com", "api.vk.com",
                "odnoklassniki.ru", "api.odnoklassniki.ru", "api.twitter.com"}) {
            server.createContext("/" + host + "/", this::handle);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = Backend.query(exchange);
        byte[] image = readBody(exchange, params);
        if (path.endsWith(".png")) {
            Backend.send(exchange, 200, "image/png", PNG);
            return;
        }
        String location = redirect(path, params);
        if (location != null) {
            exchange.getResponseHeaders().set("Location", location);
            Backend.send(exchange, 302, "text/plain", new byte[0]);
            return;
        }
        String reply;
        if (path.startsWith("/graph.facebook.com/")) {
            reply = facebook(path.substring(20), params, image);
        } else if (path.startsWith("/api.vk.com/")) {
            reply = vk(path.substring(12), params, image);
        } else if (path.startsWith("/api.odnoklassniki.ru/")) {
            reply = ok(path.substring(22), params, image);
        } else {
            reply = twitter(exchange, path, params, image);
        }
        Backend.send(exchange, 200, reply);
    }

    /** The login and other web dialogs: where each sends the browser. */
    private String redirect(String path, Map<String, String> params) {
        switch (path) {
            case "/m.facebook.com/dialog/oauth":
                return deny ? "fbconnect://success?error_reason=user_denied"
                        : "fbconnect://success#access_token=fb-token&expires_in=3600";
            case "/m.facebook.com/dialog/feed":
                posts.add(new Post(path, params, null));
                return "fbconnect://success?post_id=100_2";
            case "/oauth.vk.com/authorize":
                return "https://oauth.vk.com/blank.html#access_token=vk-token&expires_in=86400&user_id=42";
            case "/odnoklassniki.ru/oauth/authorize":
                return deny ? "odnoklassniki://cancel" : "http://oksuccess/?code=ok-code";
            case "/api.twitter.com/oauth/authenticate":
                return "http://twsuccess/?oauth_token=" + params.get("oauth_token") + "&oauth_verifier=tw-verifier";
            default:
                return null;
        }
    }

    private String facebook(String path, Map<String, String> params, byte[] image) {
        if (!"fb-token".equals(params.get("access_token"))) {
            return "{\"error\":{\"message\":\"Invalid OAuth access token.\",\"type\":\"OAuthException\"}}";
        }
        String picture = "{\"data\":{\"url\":\"https://graph.facebook.com/pic.png\"}}";
        switch (path) {
            case "me":
                return "{\"id\":\"100\",\"name\":\"Fay Facebook\",\"picture\":" + picture + "}";
            case "me/friends":
                return "{\"data\":[{\"id\":\"7\",\"name\":\"Fred Friend\",\"picture\":" + picture + "}]}";
            default:
                posts.add(new Post(path, params, image));
                return "{\"id\":\"fb-photo\",\"post_id\":\"100_1\"}";
        }
    }

    private String vk(String path, Map<String, String> params, byte[] image) {
        if (path.equals("upload")) {
            posts.add(new Post(path, params, image));
            return "{\"server\":\"1\",\"photo\":\"vk-photo\",\"hash\":\"vk-hash\"}";
        }
        if (vkError != 0 || !"vk-token".equals(params.get("access_token"))) {
            return "{\"error\":{\"error_code\":" + (vkError != 0 ? vkError : 5) + ",\"error_msg\":\"Failed\"}}";
        }
        String user = "\"first_name\":\"Vera\",\"last_name\":\"Vk\",\"photo\":\"https://api.vk.com/pic.png\"";
        switch (path) {
            case "method/users.get":
                return "{\"response\":[{\"uid\":42," + user + "}]}";
            case "method/friends.get":
                return "{\"response\":[{\"uid\":7," + user + "}]}";
            case "method/photos.getWallUploadServer":
                return "{\"response\":{\"upload_url\":\"https://api.vk.com/upload\"}}";
            case "method/photos.saveWallPhoto":
                return "{\"response\":[{\"id\":\"photo42_1\"}]}";
            default:
                if (captcha && !"7a9".equals(params.get("captcha_key"))) {
                    return "{\"error\":{\"error_code\":14,\"error_msg\":\"Captcha needed\",\"captcha_sid\":\"sid1\","
                            + "\"captcha_img\":\"https://api.vk.com/captcha.png\"}}";
                }
                posts.add(new Post(path, params, null));
                return "{\"response\":{\"post_id\":3}}";
        }
    }

    private String ok(String path, Map<String, String> params, byte[] image) {
        if (path.equals("oauth/token.do")) {
            return params.containsKey("code") ? "{\"refresh_token\":\"ok-refresh\"}" : "{\"access_token\":\"ok-token\"}";
        }
        if (path.equals("upload")) {
            posts.add(new Post(path, params, image));
            return "{\"photos\":{\"ok-photo\":{\"token\":\"ok-photo-token\"}}}";
        }
        String token = params.get("access_token");
        if (!"ok-token".equals(token) || (okSecret != null && !okSignature(params, token).equals(params.get("sig")))) {
            return "{\"error_code\":104,\"error_msg\":\"PARAM_SIGNATURE : Invalid signature\"}";
        }
        switch (params.get("method")) {
            case "users.getCurrentUser":
                return "{\"pic_2\":\"https://api.odnoklassniki.ru/pic.png\",\"name\":\"Olga Ok\",\"uid\":\"501\"}";
            case "photosV2.getUploadUrl":
                return "{\"upload_url\":\"https://api.odnoklassniki.ru/upload\",\"photo_ids\":[\"ok-photo\"]}";
            default:
                posts.add(new Post(path, params, null));
                return "{\"photos\":[{\"assigned_photo_id\":\"ok-assigned\"}]}";
        }
    }

    /** md5 of the sorted k=v pairs (without sig and the token), then md5(token + secret). */
    private String okSignature(Map<String, String> params, String token) {
        StringBuilder pairs = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("sig") && !e.getKey().equals("access_token")) {
                pairs.append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return md5(pairs + md5(token + okSecret));
    }

    private String twitter(HttpExchange exchange, String path, Map<String, String> params, byte[] image)
            throws IOException {
        Map<String, String> oauth = new TreeMap<>();
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        for (String pair : header.substring(6).split(",")) {
            int eq = pair.indexOf('=');
            oauth.put(pair.substring(0, eq).trim(), pair.substring(eq + 2, pair.length() - 1));
        }
        String token = oauth.get("oauth_token");
        if (twSecret != null && !twSignature(exchange, path, oauth, token).equals(
                URLDecoder.decode(oauth.get("oauth_signature"), StandardCharsets.UTF_8))) {
            return "{\"errors\":[{\"code\":32,\"message\":\"Could not authenticate you.\"}]}";
        }
        switch (path) {
            case "/api.twitter.com/oauth/request_token":
                return "oauth_token=tw-request&oauth_token_secret=tw-request-secret&oauth_callback_confirmed=true";
            case "/api.twitter.com/oauth/access_token":
                return "tw-verifier".equals(params.get("oauth_verifier"))
                        ? "oauth_token=tw-token&oauth_token_secret=tw-token-secret&user_id=900&screen_name=tess" : "";
            case "/api.twitter.com/1.1/users/show.json":
                return "{\"profile_image_url_https\":\"https://api.twitter.com/pic.png\",\"name\":\"Tess Tw\","
                        + "\"id_str\":\"" + params.get("user_id") + "\"}";
            default:
                posts.add(new Post(path, params, image));
                return "{\"entities\":{\"media\":[{\"expanded_url\":\"https://twitter.com/tess/status/1\"}]}}";
        }
    }

    /**
     * HMAC-SHA1 over the method, the URL and the sorted oauth and query parameters, keyed with the
     * consumer secret and the secret of the access token (a request token is signed without one).
     */
    private String twSignature(HttpExchange exchange, String path, Map<String, String> oauth, String token) {
        Map<String, String> signed = new TreeMap<>(oauth);
        signed.remove("oauth_signature");
        signed.putAll(Backend.query(exchange));
        StringBuilder pairs = new StringBuilder();
        for (Map.Entry<String, String> e : signed.entrySet()) {
            pairs.append(pairs.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        String base = exchange.getRequestMethod() + "&" + URLEncoder.encode("https:/" + path, StandardCharsets.UTF_8)
                + "&" + URLEncoder.encode(pairs.toString(), StandardCharsets.UTF_8);
        String key = twSecret + "&" + ("tw-token".equals(token) ? "tw-token-secret" : "");
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds the form fields of a POST body to params; returns the uploaded file, if any.
     */
    private static byte[] readBody(HttpExchange exchange, Map<String, String> params) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        if (type == null || body.isEmpty()) {
            return null;
        }
        if (!type.startsWith("multipart/")) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            return null;
        }
        byte[] file = null;
        for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
            int start = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (start < 0 || name < 0) {
                continue;
            }
            String content = part.substring(start + 4, part.lastIndexOf("\r\n"));
            if (part.substring(0, start).contains("filename=")) {
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                params.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                        new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
