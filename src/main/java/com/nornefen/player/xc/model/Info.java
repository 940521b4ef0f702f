package com.nornefen.player.xc.model;

/**
 * An episode's info object as get_series_info sends it; only the image and plot are read.
 */
public class Info {

    /**
     * Read only from a JSON object. Keys other than these two are ignored.
     */
    private String movie_image;
    private String plot;

    public String getMovie_image() {
        return movie_image;
    }

    public String getPlot() {
        return plot;
    }
}
