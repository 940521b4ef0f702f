package com.nornefen.player.xc.model;

import com.google.gson.JsonObject;

/**
 * The get_vod_info reply: info holds the movie's details (plot, cast, genre, rating, images ...)
 * and movie_data its stream (stream_id, name, container_extension ...), both as sent.
 */
public class MovieInfoResponse {

    /**
     * Either is null when the reply lacks that key; check before reading fields.
     */
    private JsonObject info;
    private JsonObject movie_data;

    public JsonObject getInfo() {
        return info;
    }

    public JsonObject getMovie_data() {
        return movie_data;
    }
}
