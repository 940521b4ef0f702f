package app.subtitles;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import app.menu.PanelConfig;

/**
 * Builds the requests the app sends: the panel's JSON requests and the query that carries them,
 * scrambled as PlaylistSubmitCallback does it, and the subtitle service's URLs.
 */
public class SubtitleUrlBuilder {

    /**
     * The panel request that registers a playlist for this device; playlistId is empty for a new
     * one, type is "xc" or "general" (M3U), and username and password are empty for M3U.
     */
    public static String buildPlaylistRequest(String deviceId, String deviceKey, String playlistId, String name,
                                              String url, String type, String username, String password) {
        // A null argument leaves its key out of the request, since putting a null value removes
        // the mapping.
        JSONObject json = new JSONObject();
        try {
            json.put("app_device_id", deviceId);
            json.put("device_key", deviceKey);
            json.put("playlist_id", playlistId);
            json.put("playlist_name", name);
            json.put("playlist_url", url);
            json.put("playlist_type", type);
            json.put("username", username);
            json.put("password", password);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    /**
     * The panel request for this device's app info.
     */
    public static String buildAppInfoRequest(String deviceId, String macAddress) {
        JSONObject json = new JSONObject();
        try {
            json.put("app_device_id", deviceId);
            json.put("mac_address", macAddress);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    /**
     * The panel request that changes the parental PIN of this device.
     */
    public static String buildPasswordRequest(String deviceId, String deviceKey, String pin) {
        JSONObject json = new JSONObject();
        try {
            json.put("app_device_id", deviceId);
            json.put("device_key", deviceKey);
            json.put("parent_pin", pin);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    /**
     * Base64 of the request with a marker of random length put in at a random place; the two
     * positions go in front so the panel can take the marker out again (see
     * PlaylistSubmitCallback). The result is the query that RequestTask sends.
     */
    public static String encode(String request) {
        String encodedJson = new String(Base64.encode(request.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
        // indexPos is below 20 and splitIndex at most 42, so each fits the two digits encodeIndex
        // writes.
        int indexPos = new Random().nextInt(20);
        int splitIndex = Math.min(new Random().nextInt(encodedJson.length()), 42);
        // With splitIndex 5 and indexPos 7 the query carries "05" + "07" + the first 5 Base64
        // characters + 7 random characters + the rest.
        String mangledJson = encodedJson.substring(0, splitIndex) + buildMarker(indexPos) + encodedJson.substring(splitIndex);
        return buildUrl(encodeIndex(splitIndex) + encodeIndex(indexPos) + mangledJson);
    }

    /**
     * length random letters and digits.
     */
    public static String buildMarker(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder marker = new StringBuilder();
        for (int i = 0; i < length; i++) {
            marker.append(chars.charAt(random.nextInt(chars.length())));
        }
        return marker.toString();
    }

    /**
     * A position as two digits, e.g. 7 gives "07".
     */
    public static String encodeIndex(int index) {
        // Locale.ENGLISH keeps the digits ASCII whatever the default locale is.
        return String.format(Locale.ENGLISH, "%02d", index);
    }

    /**
     * The query carrying a scrambled payload, to be put after the panel's address.
     */
    public static String buildUrl(String payload) {
        try {
            // URLEncoder also turns the '+', '/' and '=' of Base64 into percent escapes.
            return "?data=" + URLEncoder.encode(payload, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "?data=" + payload;
        }
    }

    /**
     * The subtitle service's download request for one subtitle file.
     */
    public static String build(int fileId) {
        return PanelConfig.urlPrefix + "/download?file_id=" + fileId;
    }

    /**
     * The subtitle service's search for the subtitles of one movie in language (a language code;
     * empty for every language).
     */
    public static String search(String movie, String language) {
        try {
            // The title is URL-encoded, with spaces becoming '+'; language goes in as given.
            return PanelConfig.urlPrefix + "/subtitles?query=" + URLEncoder.encode(movie, "UTF-8") + "&languages=" + language;
        } catch (UnsupportedEncodingException e) {
            return PanelConfig.urlPrefix + "/subtitles?query=" + movie + "&languages=" + language;
        }
    }

    public static String buildUrl(int fileId) {
        return build(fileId);
    }

    public static String buildSubtitleUrl(int fileId) {
        return build(fileId);
    }

    /**
     * The subtitle service's address of one call, such as its login.
     */
    public static String build(String prefix, String suffix) {
        return prefix + suffix;
    }
}
