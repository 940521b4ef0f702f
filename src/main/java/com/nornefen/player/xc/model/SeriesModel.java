package com.nornefen.player.xc.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A stored series, from get_series or an M3U playlist; the server's cover is its stream_icon.
 * num, last_modified and rating_5based are kept for sorting; category_name and the favourite,
 * recent and resume fields are the app's own.
 */
public class SeriesModel extends RealmObject implements Serializable {

    private int num;
    private String name;
    private String series_id;
    /**
     * The reply's cover key is read into stream_icon, so read the cover through getStream_icon.
     */
    @SerializedName("cover")
    private String stream_icon;
    private String rating;
    private double rating_5based;
    /**
     * last_modified, num and rating_5based have no getters here.
     */
    private String last_modified;
    private String category_id;
    private String category_name;
    private boolean is_favorite;
    private boolean is_recent;
    /**
     * Both come from a ResumeSeriesModel of the same name.
     */
    private int season_pos;
    private int episode_pos;

    public String getName() {
        return name;
    }

    public String getSeries_id() {
        return series_id;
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

    public boolean isIs_favorite() {
        return is_favorite;
    }

    /**
     * On a Realm-managed object this must run inside a write transaction, like every setter here.
     */
    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setIs_recent(boolean is_recent) {
        this.is_recent = is_recent;
    }

    public int getSeason_pos() {
        return season_pos;
    }

    public int getEpisode_pos() {
        return episode_pos;
    }

    public void setSeason_pos(int season_pos) {
        this.season_pos = season_pos;
    }

    public void setEpisode_pos(int episode_pos) {
        this.episode_pos = episode_pos;
    }
}
