package com.nornefen.player.xc.model;

import java.io.Serializable;

import io.realm.RealmObject;

/**
 * The part of an episode's info the episode lists show: its image and plot. A RealmObject, as
 * EpisodeModel holds it.
 */
public class EpisodeInfoModel extends RealmObject implements Serializable {

    /**
     * Both stay null when the episode's info was not a JSON object.
     */
    private String movie_image;
    private String plot;

    public String getMovie_image() {
        return movie_image;
    }

    public void setMovie_image(String movie_image) {
        this.movie_image = movie_image;
    }

    public String getPlot() {
        return plot;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }
}
