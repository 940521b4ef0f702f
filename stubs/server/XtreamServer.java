// Stand-in for an Xtream Codes server, the IPTV service that the user's playlists point at. A small HTTP server on
// 127.0.0.1 whose account, categories, channels, movies, series and EPG all come from xtream.json beside this file;
// the EPG is laid out from the data's programmes around the current time (UTC), a day back and a day ahead.
//
// Protocol (the Xtream Codes API; every call carries username and password, checked against the data's account):
//   /player_api.php                              login: {"user_info":{...,"auth":1},"server_info":{...}}
//     &action=get_live_categories|get_vod_categories|get_series_categories   [{category_id,category_name,parent_id}]
//     &action=get_live_streams|get_vod_streams|get_series [&category_id=]    the items of one kind (of one category)
//     &action=get_vod_info&vod_id=                  {"info":{...},"movie_data":{...}}
//     &action=get_series_info&series_id=            {"seasons":[...],"info":{...},"episodes":{"<season>":[...]}}
//     &action=get_short_epg&stream_id=[&limit=4]    {"epg_listings":[...]}, the programmes from now on
//     &action=get_simple_data_table&stream_id=      {"epg_listings":[...]} all programmes, with now_playing, has_archive
//     wrong credentials: {"user_info":{"auth":0}} for every action; an unknown action: HTTP 400
//   /get.php?username&password[&type=m3u_plus|m3u][&output=ts|m3u8|hls]   the M3U playlist of channels, movies and
//     episodes; wrong credentials give an empty playlist, as the app reads it (no entries)
//   /live/u/p/<id>.ts|.m3u8, /u/p/<id>, /movie/u/p/<id>.<ext>, /series/u/p/<id>.<ext>,
//   /timeshift/u/p/<minutes>/<yyyy-MM-dd:HH-mm>/<id>.ts   a few bytes of the stream (an HLS playlist for .m3u8);
//     401 for wrong credentials, 404 for an unknown stream or a time outside the channel's archive
// EPG titles and descriptions are Base64, times "yyyy-MM-dd HH:mm:ss" in UTC, as Xtream Codes sends them.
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
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XtreamServer {

    private static final File DATA = new File(System.getProperty("user.dir"), "stubs/server/xtream.json");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter SHIFT = DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm");

    private static HttpServer server;
    private static JsonObject data;
    private static String baseUrl;

    /**
     * Starts the server on a free port of 127.0.0.1 (stopping one started before) and returns its address, the
     * server URL a playlist is stored with.
     */
    public static synchronized String start() throws IOException {
        stop();
        try (Reader reader = Files.newBufferedReader(DATA.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/player_api.php", XtreamServer::api);
        server.createContext("/get.php", XtreamServer::playlist);
        server.createContext("/", XtreamServer::stream);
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

    // player_api.php

    private static void api(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        if (!authorized(query.get("username"), query.get("password"))) {
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("auth", 0);
            JsonObject answer = new JsonObject();
            answer.add("user_info", userInfo);
            reply(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        long now = System.currentTimeMillis() / 1000L;
        String action = query.getOrDefault("action", "");
        JsonElement answer;
        switch (action) {
            case "":
                answer = login(now);
                break;
            case "get_live_categories":
                answer = categories("live_categories");
                break;
            case "get_vod_categories":
                answer = categories("vod_categories");
                break;
            case "get_series_categories":
                answer = categories("series_categories");
                break;
            case "get_live_streams":
                answer = liveStreams(query.get("category_id"), now);
                break;
            case "get_vod_streams":
                answer = vodStreams(query.get("category_id"), now);
                break;
            case "get_series":
                answer = seriesList(query.get("category_id"), now);
                break;
            case "get_vod_info":
                answer = vodInfo(query.getOrDefault("vod_id", ""), now);
                break;
            case "get_series_info":
                answer = seriesInfo(query.getOrDefault("series_id", ""), now);
                break;
            case "get_short_epg":
                answer = epg(query.getOrDefault("stream_id", ""), false, number(query.get("limit"), 4), now);
                break;
            case "get_simple_data_table":
                answer = epg(query.getOrDefault("stream_id", ""), true, Integer.MAX_VALUE, now);
                break;
            default:
                reply(exchange, 400, "application/json", "[]".getBytes(StandardCharsets.UTF_8));
                return;
        }
        reply(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject login(long now) {
        JsonObject account = data.getAsJsonObject("account");
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("username", account.get("username").getAsString());
        userInfo.addProperty("password", account.get("password").getAsString());
        userInfo.addProperty("message", "");
        userInfo.addProperty("auth", 1);
        userInfo.addProperty("status", "Active");
        // The expiry and creation dates are worked out from the clock on every login, always
        // expires_in_days ahead and 30 days back. A real server reports the dates stored for the
        // account, which do not move between calls.
        userInfo.addProperty("exp_date", String.valueOf(now + account.get("expires_in_days").getAsLong() * 86400L));
        userInfo.addProperty("is_trial", "0");
        // No connections are counted here, so active_cons is always "0" however many streams are
        // open, unlike a real server.
        userInfo.addProperty("active_cons", "0");
        userInfo.addProperty("created_at", String.valueOf(now - 30 * 86400L));
        userInfo.addProperty("max_connections", account.get("max_connections").getAsString());
        JsonArray formats = new JsonArray();
        formats.add("m3u8");
        formats.add("ts");
        userInfo.add("allowed_output_formats", formats);
        JsonObject serverInfo = new JsonObject();
        serverInfo.addProperty("url", "127.0.0.1");
        serverInfo.addProperty("port", String.valueOf(server.getAddress().getPort()));
        serverInfo.addProperty("https_port", "");
        serverInfo.addProperty("server_protocol", "http");
        serverInfo.addProperty("rtmp_port", "");
        serverInfo.addProperty("timezone", "UTC");
        serverInfo.addProperty("timestamp_now", now);
        serverInfo.addProperty("time_now", time(now));
        JsonObject answer = new JsonObject();
        answer.add("user_info", userInfo);
        answer.add("server_info", serverInfo);
        return answer;
    }

    private static JsonArray categories(String kind) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(kind)) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            // Every category gets parent_id 0, so no nesting of categories can be served, whatever
            // the data holds.
            category.addProperty("parent_id", 0);
            answer.add(category);
        }
        return answer;
    }

    private static JsonArray liveStreams(String categoryId, long now) {
        JsonArray answer = new JsonArray();
        int num = 0;
        for (JsonElement element : data.getAsJsonArray("live_streams")) {
            JsonObject channel = element.getAsJsonObject();
            num++;
            if (categoryId != null && !categoryId.equals(channel.get("category_id").getAsString())) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("num", num);
            item.addProperty("name", channel.get("name").getAsString());
            item.addProperty("stream_type", "live");
            item.addProperty("stream_id", channel.get("stream_id").getAsInt());
            item.addProperty("stream_icon", "");
            item.addProperty("epg_channel_id", channel.get("epg_channel_id").getAsString());
            // Every channel reports being added 90 days before the request. The value moves with
            // the clock instead of being a stored date.
            item.addProperty("added", String.valueOf(now - 90 * 86400L));
            item.addProperty("category_id", channel.get("category_id").getAsString());
            item.addProperty("custom_sid", "");
            item.addProperty("tv_archive", channel.get("tv_archive").getAsInt());
            item.addProperty("direct_source", "");
            item.addProperty("tv_archive_duration", channel.get("tv_archive_duration").getAsInt());
            answer.add(item);
        }
        return answer;
    }

    private static JsonArray vodStreams(String categoryId, long now) {
        JsonArray answer = new JsonArray();
        int num = 0;
        for (JsonElement element : data.getAsJsonArray("vod_streams")) {
            JsonObject movie = element.getAsJsonObject();
            num++;
            if (categoryId != null && !categoryId.equals(movie.get("category_id").getAsString())) {
                continue;
            }
            JsonObject item = movieData(movie, now);
            item.addProperty("num", num);
            item.addProperty("stream_type", "movie");
            item.addProperty("stream_icon", "");
            item.addProperty("rating", movie.get("rating").getAsString());
            item.addProperty("rating_5based", movie.get("rating").getAsDouble() / 2);
            answer.add(item);
        }
        return answer;
    }

    private static JsonObject movieData(JsonObject movie, long now) {
        JsonObject item = new JsonObject();
        item.addProperty("stream_id", movie.get("stream_id").getAsInt());
        item.addProperty("name", movie.get("name").getAsString());
        item.addProperty("added", String.valueOf(now - movie.get("added_days_ago").getAsLong() * 86400L));
        item.addProperty("category_id", movie.get("category_id").getAsString());
        item.addProperty("container_extension", movie.get("container_extension").getAsString());
        item.addProperty("custom_sid", "");
        item.addProperty("direct_source", "");
        return item;
    }

    private static JsonArray seriesList(String categoryId, long now) {
        JsonArray answer = new JsonArray();
        int num = 0;
        for (JsonElement element : data.getAsJsonArray("series")) {
            JsonObject series = element.getAsJsonObject();
            num++;
            if (categoryId != null && !categoryId.equals(series.get("category_id").getAsString())) {
                continue;
            }
            JsonObject item = seriesData(series, now);
            item.addProperty("num", num);
            item.addProperty("series_id", series.get("series_id").getAsInt());
            answer.add(item);
        }
        return answer;
    }

    private static JsonObject seriesData(JsonObject series, long now) {
        JsonObject item = new JsonObject();
        item.addProperty("name", series.get("name").getAsString());
        item.addProperty("cover", "");
        for (String field : Arrays.asList("plot", "cast", "director", "genre", "releaseDate", "rating")) {
            item.addProperty(field, series.get(field).getAsString());
        }
        item.addProperty("last_modified", String.valueOf(now - series.get("last_modified_days_ago").getAsLong() * 86400L));
        item.addProperty("rating_5based", series.get("rating").getAsDouble() / 2);
        item.add("backdrop_path", new JsonArray());
        item.addProperty("youtube_trailer", "");
        // Every series reports a run time of "45", whatever its episodes' duration_secs say.
        item.addProperty("episode_run_time", "45");
        item.addProperty("category_id", series.get("category_id").getAsString());
        return item;
    }

    private static JsonObject vodInfo(String vodId, long now) {
        JsonObject answer = new JsonObject();
        JsonObject movie = find("vod_streams", "stream_id", vodId);
        if (movie == null) {
            answer.add("info", new JsonObject());
            answer.add("movie_data", new JsonObject());
            return answer;
        }
        JsonObject info = new JsonObject();
        info.addProperty("name", movie.get("name").getAsString());
        info.addProperty("movie_image", "");
        info.addProperty("tmdb_id", "");
        info.add("backdrop_path", new JsonArray());
        info.addProperty("youtube_trailer", "");
        for (String field : Arrays.asList("genre", "plot", "cast", "director", "rating", "releasedate")) {
            info.addProperty(field, movie.get(field).getAsString());
        }
        long seconds = movie.get("duration_secs").getAsLong();
        info.addProperty("duration_secs", seconds);
        info.addProperty("duration", duration(seconds));
        answer.add("info", info);
        answer.add("movie_data", movieData(movie, now));
        return answer;
    }

    private static JsonObject seriesInfo(String seriesId, long now) {
        JsonObject answer = new JsonObject();
        JsonObject series = find("series", "series_id", seriesId);
        if (series == null) {
            answer.add("seasons", new JsonArray());
            answer.add("info", new JsonObject());
            answer.add("episodes", new JsonObject());
            return answer;
        }
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (JsonElement seasonElement : series.getAsJsonArray("seasons")) {
            JsonObject season = seasonElement.getAsJsonObject();
            int number = season.get("season_number").getAsInt();
            JsonArray list = new JsonArray();
            int episodeNum = 0;
            for (JsonElement episodeElement : season.getAsJsonArray("episodes")) {
                JsonObject episode = episodeElement.getAsJsonObject();
                JsonObject info = new JsonObject();
                info.addProperty("movie_image", "");
                info.addProperty("plot", episode.get("plot").getAsString());
                long seconds = episode.get("duration_secs").getAsLong();
                info.addProperty("duration_secs", seconds);
                info.addProperty("duration", duration(seconds));
                JsonObject item = new JsonObject();
                item.addProperty("id", episode.get("id").getAsString());
                // Episodes are numbered 1, 2, 3… in their order in the data, so episode_num
                // ignores any numbering the data might carry.
                item.addProperty("episode_num", ++episodeNum);
                item.addProperty("title", episode.get("title").getAsString());
                item.addProperty("container_extension", episode.get("container_extension").getAsString());
                item.add("info", info);
                item.addProperty("custom_sid", "");
                item.addProperty("added", String.valueOf(now - series.get("last_modified_days_ago").getAsLong() * 86400L));
                item.addProperty("season", number);
                item.addProperty("direct_source", "");
                list.add(item);
            }
            JsonObject seasonItem = new JsonObject();
            seasonItem.addProperty("air_date", "");
            seasonItem.addProperty("episode_count", list.size());
            seasonItem.addProperty("id", number);
            seasonItem.addProperty("name", season.get("name").getAsString());
            seasonItem.addProperty("overview", "");
            seasonItem.addProperty("season_number", number);
            seasonItem.addProperty("cover", "");
            seasonItem.addProperty("cover_big", "");
            seasons.add(seasonItem);
            episodes.add(String.valueOf(number), list);
        }
        answer.add("seasons", seasons);
        answer.add("info", seriesData(series, now));
        answer.add("episodes", episodes);
        return answer;
    }

    /**
     * The programmes of a channel: from now on and at most limit of them for the short EPG, all of them with their
     * now_playing and has_archive flags for the data table.
     */
    private static JsonObject epg(String streamId, boolean table, int limit, long now) {
        JsonArray listings = new JsonArray();
        JsonObject channel = find("live_streams", "stream_id", streamId);
        if (channel != null) {
            for (JsonObject programme : schedule(channel, now)) {
                long start = programme.get("start_timestamp").getAsLong();
                long stop = programme.get("stop_timestamp").getAsLong();
                if (table) {
                    programme.addProperty("now_playing", start <= now && now < stop ? 1 : 0);
                    programme.addProperty("has_archive", inArchive(channel, start, stop, now) ? 1 : 0);
                } else if (stop <= now || listings.size() >= limit) {
                    continue;
                }
                listings.add(programme);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("epg_listings", listings);
        return answer;
    }

    /**
     * The channel's programmes laid out one after another, over and over, from the hour a day back to a day ahead.
     */
    private static List<JsonObject> schedule(JsonObject channel, long now) {
        List<JsonObject> programmes = new ArrayList<>();
        String epgId = channel.get("epg_channel_id").getAsString();
        JsonObject epg = data.getAsJsonObject("epg");
        if (epgId.isEmpty() || !epg.has(epgId)) {
            return programmes;
        }
        JsonArray cycle = epg.getAsJsonArray(epgId);
        // The guide is rebuilt from the clock on every call rather than read from stored listings.
        // It starts on the full hour 24 hours back, so at 10:25 it starts at 10:00 the day before,
        // and it repeats the channel's cycle until it passes 24 hours ahead.
        long start = now - now % 3600L - 86400L;
        for (int n = 0; start < now + 86400L; n++) {
            JsonObject entry = cycle.get(n % cycle.size()).getAsJsonObject();
            long stop = start + entry.get("minutes").getAsLong() * 60L;
            JsonObject programme = new JsonObject();
            // Ids are stream_id times 10000 plus the position in the rebuilt schedule. For stream
            // 7 the third programme is 70002. When the hour rolls over, the same id names a later
            // programme, unlike the stable ids of a real guide.
            programme.addProperty("id", String.valueOf(channel.get("stream_id").getAsLong() * 10000L + n));
            programme.addProperty("epg_id", "1");
            programme.addProperty("title", base64(entry.get("title").getAsString()));
            programme.addProperty("lang", "en");
            programme.addProperty("start", time(start));
            programme.addProperty("end", time(stop));
            programme.addProperty("description", base64(entry.get("description").getAsString()));
            programme.addProperty("channel_id", epgId);
            programme.addProperty("start_timestamp", String.valueOf(start));
            programme.addProperty("stop_timestamp", String.valueOf(stop));
            programmes.add(programme);
            start = stop;
        }
        return programmes;
    }

    private static boolean inArchive(JsonObject channel, long start, long stop, long now) {
        return channel.get("tv_archive").getAsInt() == 1 && stop <= now
                && start >= now - channel.get("tv_archive_duration").getAsLong() * 86400L;
    }

    // get.php

    private static void playlist(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        StringBuilder m3u = new StringBuilder();
        if (authorized(query.get("username"), query.get("password"))) {
            String user = query.get("username");
            String pass = query.get("password");
            boolean plus = !"m3u".equals(query.get("type"));
            String live = "m3u8".equals(query.get("output")) || "hls".equals(query.get("output")) ? "m3u8" : "ts";
            m3u.append("#EXTM3U\n");
            for (JsonElement element : data.getAsJsonArray("live_streams")) {
                JsonObject channel = element.getAsJsonObject();
                entry(m3u, plus, channel.get("epg_channel_id").getAsString(), channel.get("name").getAsString(),
                        categoryName("live_categories", channel), baseUrl + "/live/" + user + "/" + pass + "/"
                                + channel.get("stream_id").getAsString() + "." + live);
            }
            for (JsonElement element : data.getAsJsonArray("vod_streams")) {
                JsonObject movie = element.getAsJsonObject();
                entry(m3u, plus, "", movie.get("name").getAsString(), categoryName("vod_categories", movie),
                        baseUrl + "/movie/" + user + "/" + pass + "/" + movie.get("stream_id").getAsString() + "."
                                + movie.get("container_extension").getAsString());
            }
            for (JsonElement element : data.getAsJsonArray("series")) {
                JsonObject series = element.getAsJsonObject();
                for (JsonElement season : series.getAsJsonArray("seasons")) {
                    for (JsonElement episodeElement : season.getAsJsonObject().getAsJsonArray("episodes")) {
                        JsonObject episode = episodeElement.getAsJsonObject();
                        entry(m3u, plus, "", episode.get("title").getAsString(), categoryName("series_categories", series),
                                baseUrl + "/series/" + user + "/" + pass + "/" + episode.get("id").getAsString() + "."
                                        + episode.get("container_extension").getAsString());
                    }
                }
            }
        }
        reply(exchange, 200, "audio/x-mpegurl", m3u.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void entry(StringBuilder m3u, boolean plus, String epgId, String name, String group, String url) {
        if (plus) {
            m3u.append("#EXTINF:-1 tvg-id=\"").append(epgId).append("\" tvg-name=\"").append(name)
                    .append("\" tvg-logo=\"\" group-title=\"").append(group).append("\",").append(name).append('\n');
        } else {
            m3u.append("#EXTINF:-1,").append(name).append('\n');
        }
        m3u.append(url).append('\n');
    }

    private static String categoryName(String kind, JsonObject item) {
        JsonObject category = find(kind, "category_id", item.get("category_id").getAsString());
        return category == null ? "" : category.get("category_name").getAsString();
    }

    // Streams

    private static void stream(HttpExchange exchange) throws IOException {
        // "/live/u/p/1.ts" splits into "", "live", "u", "p", "1.ts"; "/u/p/1" is a live stream too
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String kind = parts.length == 4 ? "live" : parts.length > 1 ? parts[1] : "";
        boolean known = parts.length == 4
                || parts.length == 5 && Arrays.asList("live", "movie", "series").contains(kind)
                || parts.length == 7 && kind.equals("timeshift");
        if (!known) {
            reply(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        int first = parts.length == 4 ? 1 : 2;
        if (!authorized(parts[first], parts[first + 1])) {
            reply(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        String file = parts[parts.length - 1];
        int dot = file.lastIndexOf('.');
        String id = dot < 0 ? file : file.substring(0, dot);
        String extension = dot < 0 ? "ts" : file.substring(dot + 1);
        long now = System.currentTimeMillis() / 1000L;
        boolean found;
        switch (kind) {
            case "live":
                found = find("live_streams", "stream_id", id) != null
                        && (extension.equals("ts") || extension.equals("m3u8"));
                break;
            case "movie":
                JsonObject movie = find("vod_streams", "stream_id", id);
                found = movie != null && movie.get("container_extension").getAsString().equals(extension);
                break;
            case "series":
                JsonObject episode = episode(id);
                found = episode != null && episode.get("container_extension").getAsString().equals(extension);
                break;
            default:
                JsonObject channel = find("live_streams", "stream_id", id);
                found = channel != null && extension.equals("ts") && inArchive(channel, parts[5], parts[4], now);
                break;
        }
        if (!found) {
            reply(exchange, 404, "text/plain", new byte[0]);
        } else if (extension.equals("m3u8")) {
            // The HLS answer is a fixed one-segment list naming <id>.ts beside the playlist, with
            // its sequence number taken from the clock in 10-second steps. It has no real live
            // segments.
            String hls = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:" + now / 10L
                    + "\n#EXTINF:10.0,\n" + id + ".ts\n";
            reply(exchange, 200, "application/vnd.apple.mpegurl", hls.getBytes(StandardCharsets.UTF_8));
        } else {
            // The body is only the few header bytes of the container, never playable media,
            // whereas a real server streams the whole file or channel.
            reply(exchange, 200, contentType(extension), bytes(extension));
        }
    }

    private static boolean inArchive(JsonObject channel, String start, String minutes, long now) {
        try {
            long from = LocalDateTime.parse(start, SHIFT).toEpochSecond(ZoneOffset.UTC);
            return inArchive(channel, from, from + Long.parseLong(minutes) * 60L, now);
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static JsonObject episode(String id) {
        for (JsonElement series : data.getAsJsonArray("series")) {
            for (JsonElement season : series.getAsJsonObject().getAsJsonArray("seasons")) {
                for (JsonElement episode : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    if (episode.getAsJsonObject().get("id").getAsString().equals(id)) {
                        return episode.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static String contentType(String extension) {
        switch (extension) {
            case "mp4":
                return "video/mp4";
            case "mkv":
                return "video/x-matroska";
            default:
                return "video/mp2t";
        }
    }

    /**
     * The first bytes of a file of the container: an MP4 file-type box, a Matroska EBML header, or four MPEG-TS null
     * packets.
     */
    private static byte[] bytes(String extension) {
        switch (extension) {
            case "mp4":
                return new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                        'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
            case "mkv":
                return new byte[]{0x1A, 0x45, (byte) 0xDF, (byte) 0xA3, (byte) 0x80};
            default:
                byte[] packets = new byte[4 * 188];
                Arrays.fill(packets, (byte) 0xFF);
                for (int i = 0; i < packets.length; i += 188) {
                    packets[i] = 0x47;
                    packets[i + 1] = 0x1F;
                    packets[i + 2] = (byte) 0xFF;
                    packets[i + 3] = 0x10;
                }
                return packets;
        }
    }

    // Helpers

    private static boolean authorized(String username, String password) {
        JsonObject account = data.getAsJsonObject("account");
        return account.get("username").getAsString().equals(username)
                && account.get("password").getAsString().equals(password);
    }

    private static JsonObject find(String kind, String field, String value) {
        for (JsonElement element : data.getAsJsonArray(kind)) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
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

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String time(long seconds) {
        return TIME.format(LocalDateTime.ofInstant(Instant.ofEpochSecond(seconds), ZoneOffset.UTC));
    }

    private static String duration(long seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600L, seconds / 60L % 60L, seconds % 60L);
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
