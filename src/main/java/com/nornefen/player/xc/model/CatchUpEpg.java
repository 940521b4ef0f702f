/*
 * Holds one EPG programme as plain fields with getters and setters, and no logic of its own. Being
 * Serializable, it can be passed whole inside an Intent or Bundle. start and end are kept as
 * strings, apart from the numeric timestamps.
 */
package com.nornefen.player.xc.model;

import java.io.Serializable;

/**
 * One programme of a channel's EPG listing. Title and description arrive Base64-encoded; the
 * timestamps are in seconds. has_archive 1 marks a programme that can be replayed.
 */
public class CatchUpEpg implements Serializable {

    /**
     * Identifies the programme within the listing.
     */
    private long epg_id;
    private String title;
    private String description;
    private String start;
    private String end;
    private long start_timestamp;
    private long stop_timestamp;
    /**
     * Kept as an int, like has_archive; nothing here turns it into a boolean, so readers compare
     * the value themselves.
     */
    private int now_playing;
    private int has_archive;

    public long getEpg_id() {
        return epg_id;
    }

    public void setEpg_id(long epg_id) {
        this.epg_id = epg_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public long getStart_timestamp() {
        return start_timestamp;
    }

    public void setStart_timestamp(long start_timestamp) {
        this.start_timestamp = start_timestamp;
    }

    public long getStop_timestamp() {
        return stop_timestamp;
    }

    public void setStop_timestamp(long stop_timestamp) {
        this.stop_timestamp = stop_timestamp;
    }

    public int getNow_playing() {
        return now_playing;
    }

    public void setNow_playing(int now_playing) {
        this.now_playing = now_playing;
    }

    public int getHas_archive() {
        return has_archive;
    }

    public void setHas_archive(int has_archive) {
        this.has_archive = has_archive;
    }
}
