package com.nornefen.player.xc.model;

import java.io.Serializable;

/**
 * Where a movie was left: the last position in milliseconds and the progress in percent, kept in
 * the settings store and copied onto the stored movie of the same name.
 */
public class ResumeModel implements Serializable {

    /**
     * The name is the match key to the stored movie, so a movie listed under another name gets no
     * resume point.
     */
    private String name;
    private String tmdb_id;
    /**
     * Milliseconds. Stopping 30 minutes into a two-hour film gives last_position 1800000 and pro
     * 25.
     */
    private long last_position;
    private int pro;

    public ResumeModel(String name, String tmdb_id, long last_position, int pro) {
        this.name = name;
        this.tmdb_id = tmdb_id;
        this.last_position = last_position;
        this.pro = pro;
    }

    public String getName() {
        return name;
    }

    public String getTmdb_id() {
        return tmdb_id;
    }

    public long getLast_position() {
        return last_position;
    }

    public int getPro() {
        return pro;
    }
}
