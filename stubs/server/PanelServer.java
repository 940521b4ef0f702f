// Stand-in for the maker's panel, the activation and playlist server that the app asks for its app info and registers
// its playlists with (PanelConfig's "panel.url"). A small HTTP server on 127.0.0.1 that keeps the devices, their PINs
// and their playlists in memory, with the languages of panel.json beside this file. Its licence side always refuses:
// every device is on a trial that ended the day before, so no device is ever activated.
//
// Protocol: GET <base>?data=<payload>, the payload built as SubtitleUrlBuilder.encode and PlaylistSubmitCallback build
// it: two digits for the marker's position, two for its length, then Base64 of the JSON request with the marker put in
// at that position. Every request names the device by "app_device_id"; the JSON request decides what is asked:
//   playlist_url present       add a playlist (empty playlist_id) or change one: {"status":"success","id":"<id>"}
//   playlist_id, no url        delete that playlist: {"status":"success"}
//   parent_pin present         change the device's PIN: {"status":"success"}
//   anything else              the app info (AppInfoModel): key, pin_code, expiredDate, is_trial, languageModels, result
// A request the panel cannot read is answered with HTTP 400; one it can read but refuses (unknown playlist, a device
// key that is not the device's) with {"status":"error","message":...}.
package server;

import com.google.gson.JsonArray;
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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class PanelServer {

    private static final File DATA = new File(System.getProperty("user.dir"), "stubs/server/panel.json");

    private static HttpServer server;
    private static JsonArray languages;
    private static final Map<String, Device> devices = new HashMap<>();
    private static int lastPlaylistId;

    /**
     * Starts a panel with no devices on a free port of 127.0.0.1 (stopping one started before) and returns the
     * address that the app's panel requests go to.
     */
    public static synchronized String start() throws IOException {
        stop();
        try (Reader reader = Files.newBufferedReader(DATA.toPath(), StandardCharsets.UTF_8)) {
            languages = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("languages");
        }
        devices.clear();
        lastPlaylistId = 0;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/panel", PanelServer::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/panel";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonObject request = decode(exchange.getRequestURI().getRawQuery());
        if (request == null || !request.has("app_device_id") || request.get("app_device_id").getAsString().isEmpty()) {
            reply(exchange, 400, error("Bad request"));
            return;
        }
        JsonObject answer;
        synchronized (PanelServer.class) {
            answer = answer(request);
        }
        reply(exchange, 200, answer);
    }

    private static JsonObject answer(JsonObject request) {
        String deviceId = request.get("app_device_id").getAsString();
        Device device = devices.get(deviceId);
        if (device == null) {
            device = new Device();
            devices.put(deviceId, device);
        }
        if (!text(request, "mac_address").isEmpty()) {
            device.mac = text(request, "mac_address");
        }
        String key = text(request, "device_key");
        if (!key.isEmpty() && !key.equals(device.key)) {
            return error("Wrong device key");
        }
        if (request.has("playlist_url")) {
            return savePlaylist(device, request);
        }
        if (request.has("playlist_id")) {
            return deletePlaylist(device, text(request, "playlist_id"));
        }
        if (request.has("parent_pin")) {
            if (text(request, "parent_pin").isEmpty()) {
                return error("Empty PIN");
            }
            device.pin = text(request, "parent_pin");
            return success();
        }
        return appInfo(device);
    }

    private static JsonObject savePlaylist(Device device, JsonObject request) {
        String id = text(request, "playlist_id");
        JsonObject playlist;
        if (id.isEmpty()) {
            id = String.valueOf(++lastPlaylistId);
            playlist = new JsonObject();
            playlist.addProperty("id", id);
            playlist.addProperty("is_protected", "0");
            device.playlists.add(playlist);
        } else {
            playlist = device.find(id);
            if (playlist == null) {
                return error("Playlist not found");
            }
        }
        playlist.addProperty("name", text(request, "playlist_name"));
        playlist.addProperty("type", text(request, "playlist_type"));
        playlist.addProperty("url", text(request, "playlist_url"));
        playlist.addProperty("username", text(request, "username"));
        playlist.addProperty("password", text(request, "password"));
        JsonObject answer = success();
        answer.addProperty("id", id);
        return answer;
    }

    private static JsonObject deletePlaylist(Device device, String id) {
        JsonObject playlist = device.find(id);
        if (playlist == null) {
            return error("Playlist not found");
        }
        device.playlists.remove(playlist);
        return success();
    }

    /**
     * The device's key, PIN, playlists and the languages, with the licence refused: a trial that ended yesterday.
     * An Xtream Codes playlist is given as its M3U address on the server, as the app loads it.
     */
    private static JsonObject appInfo(Device device) {
        JsonArray result = new JsonArray();
        for (JsonObject playlist : device.playlists) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", playlist.get("id").getAsString());
            entry.addProperty("name", playlist.get("name").getAsString());
            entry.addProperty("url", "xc".equalsIgnoreCase(playlist.get("type").getAsString())
                    ? xcUrl(playlist.get("url").getAsString(), playlist.get("username").getAsString(),
                    playlist.get("password").getAsString())
                    : playlist.get("url").getAsString());
            entry.addProperty("is_protected", playlist.get("is_protected").getAsString());
            result.add(entry);
        }
        JsonObject info = new JsonObject();
        info.addProperty("mac_address", device.mac);
        info.addProperty("key", device.key);
        info.addProperty("pin_code", device.pin);
        info.addProperty("is_trial", 1);
        info.addProperty("expiredDate", LocalDate.now().minusDays(1).toString());
        info.add("languageModels", languages.deepCopy());
        info.add("result", result);
        return info;
    }

    private static String xcUrl(String host, String username, String password) {
        String server = host.startsWith("http://") || host.startsWith("https://") ? host : "http://" + host;
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + "/get.php?username=" + username + "&password=" + password + "&type=m3u_plus&output=ts";
    }

    /**
     * The JSON request of a query "data=<payload>", or null when it is not one.
     */
    private static JsonObject decode(String query) {
        if (query == null) {
            return null;
        }
        for (String parameter : query.split("&")) {
            if (!parameter.startsWith("data=")) {
                continue;
            }
            try {
                String payload = URLDecoder.decode(parameter.substring(5), StandardCharsets.UTF_8);
                int position = Integer.parseInt(payload.substring(0, 2));
                int length = Integer.parseInt(payload.substring(2, 4));
                String mangled = payload.substring(4);
                String encoded = mangled.substring(0, position) + mangled.substring(position + length);
                String json = new String(Base64.getMimeDecoder().decode(encoded), StandardCharsets.UTF_8);
                return JsonParser.parseString(json).getAsJsonObject();
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    private static String text(JsonObject request, String name) {
        return request.has(name) && !request.get(name).isJsonNull() ? request.get(name).getAsString() : "";
    }

    private static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "error");
        answer.addProperty("message", message);
        return answer;
    }

    private static void reply(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A device as the panel knows it: its key is given on first contact, its PIN starts as "0000".
     */
    private static class Device {

        final String key = String.format(Locale.ROOT, "%06d", new Random().nextInt(1000000));
        String mac = "";
        String pin = "0000";
        final List<JsonObject> playlists = new ArrayList<>();

        JsonObject find(String playlistId) {
            for (JsonObject playlist : playlists) {
                if (playlist.get("id").getAsString().equals(playlistId)) {
                    return playlist;
                }
            }
            return null;
        }
    }
}
