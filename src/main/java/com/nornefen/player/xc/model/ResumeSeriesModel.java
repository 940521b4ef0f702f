package com.nornefen.player.xc.model;

import java.io.Serializable;

/**
 * Where a series was left: the season and episode positions, kept in the settings store and
 * copied onto the stored series of the same name.
 */
public class ResumeSeriesModel implements Serializable {

    /**
     * The name is the match key to the stored series.
     */
    private String name;
    /**
     * Both are copied onto SeriesModel's season_pos and episode_pos.
     */
    private int season_pos;
    private int episode_pos;

    public ResumeSeriesModel(String name, int season_pos, int episode_pos) {
        this.name = name;
        this.season_pos = season_pos;
        this.episode_pos = episode_pos;
    }

    public String getName() {
        return name;
    }

    public int getSeason_pos() {
        return season_pos;
    }

    public int getEpisode_pos() {
        return episode_pos;
    }
}
