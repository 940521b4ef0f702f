/*
 * Gson-style model of a cast lookup reply: a numeric id plus a list of CastModel entries, with
 * getters and a debug toString.
 */
package com.nornefen.player.parent.parentmodel;

import java.util.List;

public class CastResponse {
    public int id;
    public List<CastModel> cast;

    public List<CastModel> getCast() {
        return cast;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        // The cast list is printed through each CastModel's own toString; a null list prints as
        // "null".
        return "CastResponse{" +
                "id=" + id +
                ", cast=" + cast +
                '}';
    }
}
