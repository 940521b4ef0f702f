/*
 * Gson model of a subtitle download reply. It carries the file name and link, a message, the
 * request count and the remaining count, and two reset times. The two reset times are kept as
 * unparsed strings.
 */
package com.nornefen.player.parent.parentmodel;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SubtitleLinkModel implements Serializable {

    @SerializedName("file_name")
    public String file_name;
    @SerializedName("link")
    public String link;
    @SerializedName("message")
    public String message;
    /**
     * A key missing from the JSON leaves this int at 0, the same as an explicit zero.
     */
    @SerializedName("remaining")
    public int remaining;
    @SerializedName("requests")
    public int requests;
    @SerializedName("reset_time")
    public String reset_time;
    @SerializedName("reset_time_utc")
    public String reset_time_utc;

    public String getFile_name() {
        return file_name;
    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

    public int getRemaining() {
        return remaining;
    }

    public int getRequests() {
        return requests;
    }

    public String getReset_time() {
        return reset_time;
    }

    public String getReset_time_utc() {
        return reset_time_utc;
    }
}
