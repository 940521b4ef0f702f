package com.nornefen.player.parent.parentmodel;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * A live, movie or series category. The server's category_id and category_name are kept as id and
 * name; the built-in rows use the ids "resume_id", "all_id" and "fav_id".
 */
public class CategoryModel implements Serializable {

    /**
     * Gson maps category_id and category_name here, so fields can be renamed but these strings
     * must match the server's keys.
     */
    @SerializedName("category_id")
    private String id;
    @SerializedName("category_name")
    private String name;

    public CategoryModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
