// Stand-in for the subtitle service that the movie players search and download subtitles from (PanelConfig's
// "subtitles.url", with its API key "subtitles.apikey" and account "subtitles.username"/"subtitles.password"). A small
// HTTP server on 127.0.0.1 whose key, account and subtitles come from subtitles.json beside this file.
//
// Protocol (every call carries the header Api-Key; a wrong one is answered with HTTP 403):
//   POST /login  {"username":..,"password":..}       {"user":{"allowed_downloads":n},"token":..,"status":200};
//                                                     a wrong account: HTTP 401
//   GET  /subtitles?query=<movie>[&languages=<code>]  {"total_count":n,"data":[{"id","type":"subtitle","attributes":
//                                                     {"language","release","files":[{"file_id","file_name"}]}}]}, the
//                                                     subtitles of the movie named (any case), of that language if given
//   POST /download?file_id=<id> (or {"file_id":<id>}) with "Authorization: Bearer <token>" of a login:
//                                                     {"link","file_name","requests","remaining","message","reset_time",
//                                                     "reset_time_utc"}; no such login: HTTP 401, no such file: 404,
//                                                     the day's downloads of the login used up: 406
//   GET  /files/<file_id>/<file_name>                 the subtitle file (SRT), which the link points at
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SubtitleServer {

    private static final File DATA = new File(System.getProperty("user.dir"), "stubs/server/subtitles.json");

    private static HttpServer server;
    private static JsonObject data;
    private static String baseUrl;
    /**
     * The downloads of each login's token; a token is known from its login on.
     */
    private static final Map<String, Integer> downloads = new HashMap<>();

    /**
     * Starts the service with no logins on a free port of 127.0.0.1 (stopping one started before) and returns its
     * address, the "subtitles.url" of the app.
     */
    public static synchronized String start() throws IOException {
        stop();
        try (Reader reader = Files.newBufferedReader(DATA.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        downloads.clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/login", SubtitleServer::login);
        server.createContext("/subtitles", SubtitleServer::search);
        server.createContext("/download", SubtitleServer::download);
        server.createContext("/files/", SubtitleServer::file);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void login(HttpExchange exchange) throws IOException {
        if (!keyed(exchange)) {
            return;
        }
        JsonObject request = body(exchange);
        JsonObject account = data.getAsJsonObject("account");
        if (!account.get("username").getAsString().equals(text(request, "username"))
                || !account.get("password").getAsString().equals(text(request, "password"))) {
            reply(exchange, 401, message("Invalid username/password"));
            return;
        }
        String token = UUID.randomUUID().toString();
        synchronized (SubtitleServer.class) {
            // Each login starts its own count at zero, so logging in again gives a full day's
            // quota once more, whereas the real service counts downloads against the user account.
            // Tokens also never expire here.
            downloads.put(token, 0);
        }
        JsonObject user = new JsonObject();
        user.addProperty("allowed_downloads", account.get("downloads_per_day").getAsInt());
        JsonObject answer = new JsonObject();
        answer.add("user", user);
        answer.addProperty("token", token);
        answer.addProperty("status", 200);
        reply(exchange, 200, answer);
    }

    private static void search(HttpExchange exchange) throws IOException {
        if (!keyed(exchange)) {
            return;
        }
        Map<String, String> query = query(exchange);
        String movie = query.getOrDefault("query", "");
        String language = query.getOrDefault("languages", "");
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("subtitles")) {
            JsonObject subtitle = element.getAsJsonObject();
            // A subtitle is found only when its movie name equals the query, ignoring case. The
            // real service does a free-text search that also matches partial or differently
            // written titles.
            if (!subtitle.get("movie").getAsString().equalsIgnoreCase(movie)
                    || !language.isEmpty() && !subtitle.get("language").getAsString().equals(language)) {
                continue;
            }
            JsonArray files = new JsonArray();
            if (subtitle.has("file_id")) {
                JsonObject file = new JsonObject();
                file.addProperty("file_id", subtitle.get("file_id").getAsInt());
                file.addProperty("file_name", subtitle.get("file_name").getAsString());
                files.add(file);
            }
            JsonObject attributes = new JsonObject();
            attributes.addProperty("language", subtitle.get("language").getAsString());
            attributes.addProperty("release", subtitle.get("release").getAsString());
            attributes.add("files", files);
            JsonObject item = new JsonObject();
            item.addProperty("id", subtitle.get("id").getAsString());
            item.addProperty("type", "subtitle");
            item.add("attributes", attributes);
            found.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total_count", found.size());
        answer.add("data", found);
        reply(exchange, 200, answer);
    }

    private static void download(HttpExchange exchange) throws IOException {
        if (!keyed(exchange)) {
            return;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
        JsonObject request = body(exchange);
        String fileId = query(exchange).getOrDefault("file_id", text(request, "file_id"));
        JsonObject subtitle = null;
        for (JsonElement element : data.getAsJsonArray("subtitles")) {
            if (element.getAsJsonObject().has("file_id") && element.getAsJsonObject().get("file_id").getAsString().equals(fileId)) {
                subtitle = element.getAsJsonObject();
            }
        }
        int allowed = data.getAsJsonObject("account").get("downloads_per_day").getAsInt();
        int used;
        synchronized (SubtitleServer.class) {
            if (!downloads.containsKey(token)) {
                reply(exchange, 401, message("You must be logged in"));
                return;
            }
            if (subtitle == null) {
                reply(exchange, 404, message("File not found"));
                return;
            }
            used = downloads.get(token);
            if (used >= allowed) {
                reply(exchange, 406, message("You have downloaded your allowed " + allowed + " subtitles for 24h"));
                return;
            }
            downloads.put(token, ++used);
        }
        // The reset time is always exactly 24 hours after this download. It is not a fixed daily
        // reset, and it is not tracked per account.
        Instant reset = Instant.now().plus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS);
        JsonObject answer = new JsonObject();
        answer.addProperty("link", baseUrl + "/files/" + fileId + "/" + subtitle.get("file_name").getAsString());
        answer.addProperty("file_name", subtitle.get("file_name").getAsString());
        answer.addProperty("requests", used);
        answer.addProperty("remaining", allowed - used);
        answer.addProperty("message", "Your quota will be renewed in 24 hours");
        answer.addProperty("reset_time", "24 hours");
        answer.addProperty("reset_time_utc", reset.toString());
        reply(exchange, 200, answer);
    }

    private static void file(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        for (JsonElement element : data.getAsJsonArray("subtitles")) {
            JsonObject subtitle = element.getAsJsonObject();
            if (path.length == 4 && subtitle.has("file_id") && subtitle.get("file_id").getAsString().equals(path[2])
                    && subtitle.get("file_name").getAsString().equals(path[3])) {
                byte[] body = subtitle.get("text").getAsString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/x-subrip; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
                return;
            }
        }
        reply(exchange, 404, message("File not found"));
    }

    // Helpers

    /**
     * Whether the request carries the service's API key; a request without it is refused here.
     */
    private static boolean keyed(HttpExchange exchange) throws IOException {
        if (data.get("api_key").getAsString().equals(exchange.getRequestHeaders().getFirst("Api-Key"))) {
            return true;
        }
        reply(exchange, 403, message("You cannot consume this service"));
        return false;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            JsonElement body = JsonParser.parseString(text);
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private static JsonObject message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text);
        return answer;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String parameter : raw.split("&")) {
                int equals = parameter.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(parameter.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(parameter.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
