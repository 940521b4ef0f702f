package com.nornefen.player.xc.model;

import com.google.gson.JsonElement;

/**
 * An episode as get_series_info lists it; info is kept as raw JSON because servers send an object
 * or an empty array there.
 */
public class Episode {

    private String id;
    private String title;
    private String container_extension;
    /**
     * An object, an empty array or absent. Check isJsonObject before reading it as Info, as
     * getSeasonList does.
     */
    private JsonElement info;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public JsonElement getInfo() {
        return info;
    }
}
