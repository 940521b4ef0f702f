/*
 * Serializable holder for a list of CatchUpEpg listings, with a getter, a setter and a toString
 * that prints the list. A new instance starts with an empty list, not null; serializing it also
 * needs every CatchUpEpg element to be serializable.
 */
package com.nornefen.player.xc.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CatchUpEpgResponse implements Serializable {

    public List<CatchUpEpg> epg_listings;

    public CatchUpEpgResponse() {
        epg_listings = new ArrayList<>();
    }

    public List<CatchUpEpg> getEpg_listings() {
        return epg_listings;
    }

    public void setEpg_listings(List<CatchUpEpg> epg_listings) {
        this.epg_listings = epg_listings;
    }

    @Override
    public String toString() {
        return "CatchUpEpgResponse{" +
                "epg_listings=" + epg_listings +
                '}';
    }
}
