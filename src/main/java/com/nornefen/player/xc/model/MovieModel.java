/*
 * Holds one movie as a Realm record that Gson fills from the server reply; after that the app
 * changes only the favourite, recent and resume fields through the setters, and every other field
 * is read-only here.
 */
package com.nornefen.player.xc.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A stored movie, from get_vod_streams or an M3U playlist. num, added and rating_5based are kept
 * for sorting; category_name, url and the favourite, recent and resume fields are the app's own.
 */
public class MovieModel extends RealmObject implements Serializable {

    private int num;
    private String name;
    private String stream_id;
    private String stream_icon;
    private String rating;
    private double rating_5based;
    private String added;
    private String category_id;
    private String category_name;
    /**
     * The server's key is container_extension while the Java field is extension, so this
     * annotation must stay with the field, or Gson leaves extension null.
     */
    @SerializedName("container_extension")
    private String extension;
    private String url;
    private boolean is_favorite;
    /**
     * is_recent has a setter but no getter here, so it is written through setIs_recent and read
     * only through Realm queries or other code.
     */
    private boolean is_recent;
    /**
     * pro and time start at 0 and change only through setPro and setTime; ResumeModel carries a
     * pro of the same name, given in percent.
     */
    private int pro;
    private long time;

    public String getName() {
        return name;
    }

    public String getStream_id() {
        return stream_id;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public String getRating() {
        return rating;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getExtension() {
        return extension;
    }

    public String getUrl() {
        return url;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setIs_recent(boolean is_recent) {
        this.is_recent = is_recent;
    }

    public int getPro() {
        return pro;
    }

    public void setPro(int pro) {
        this.pro = pro;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
