/*
 * Pairs a season's name, number and cover with its episode list; the constructor leaves
 * episodeModels null, so getEpisodeModels returns null until setEpisodeModels is called.
 */
package com.nornefen.player.xc.model;

import java.io.Serializable;
import java.util.List;

/**
 * A season of a series with the episodes the app matched to it.
 */
public class Season implements Serializable {

    private String name;
    private int season_number;
    private String cover;
    private List<EpisodeModel> episodeModels;

    public Season(String name, int season_number, String cover) {
        this.name = name;
        this.season_number = season_number;
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public int getSeason_number() {
        return season_number;
    }

    public List<EpisodeModel> getEpisodeModels() {
        return episodeModels;
    }

    /**
     * Keeps the list given rather than a copy, so later changes to that list show through this
     * season.
     */
    public void setEpisodeModels(List<EpisodeModel> episodeModels) {
        this.episodeModels = episodeModels;
    }
}
