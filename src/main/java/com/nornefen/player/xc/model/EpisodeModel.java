package com.nornefen.player.xc.model;

import java.io.Serializable;

import io.realm.RealmObject;

/**
 * An episode as the episode lists and players use it. The stream URL is built from id and
 * container_extension; stream_icon is the image of portals that give no info.
 */
public class EpisodeModel extends RealmObject implements Serializable {

    private String id;
    private String title;
    /**
     * getSeasonList sets this to the 1-based position in the season, not the server's number. The
     * third listed episode gets "3".
     */
    private String episode_num;
    private String container_extension;
    /**
     * There is no setter; it is only filled when the object is read whole.
     */
    private String stream_icon;
    /**
     * Never null when built by getSeasonList, though its fields may be.
     */
    private EpisodeInfoModel info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEpisode_num() {
        return episode_num;
    }

    public void setEpisode_num(String episode_num) {
        this.episode_num = episode_num;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public void setContainer_extension(String container_extension) {
        this.container_extension = container_extension;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public EpisodeInfoModel getInfo() {
        return info;
    }

    public void setInfo(EpisodeInfoModel info) {
        this.info = info;
    }
}
