package com.nornefen.player.parent.parentmodel;

import java.io.Serializable;

/**
 * One cast member of a movie's credits; profile_path is added to the image base URL for the photo.
 */
public class CastModel implements Serializable {

    /**
     * Without SerializedName, the field names double as the JSON keys.
     */
    private String name;
    private String profile_path;

    public String getName() {
        return name;
    }

    public String getProfile_path() {
        return profile_path;
    }
}
