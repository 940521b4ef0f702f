package com.nornefen.player.xc.model;

import java.io.Serializable;
import java.util.List;

/**
 * One day of a channel's catch-up listing: the date, its weekday and the programmes of that day.
 */
public class CatchupModel implements Serializable {

    /**
     * name is the day's date as text, and dayofweek its weekday.
     */
    private String name;
    private String dayofweek;
    private List<CatchUpEpg> epgEvents;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDayofweek() {
        return dayofweek;
    }

    public void setDayofweek(String dayofweek) {
        this.dayofweek = dayofweek;
    }

    /**
     * Null until set. This is the list itself, not a copy.
     */
    public List<CatchUpEpg> getEpgEvents() {
        return epgEvents;
    }

    public void setEpgEvents(List<CatchUpEpg> epgEvents) {
        this.epgEvents = epgEvents;
    }
}
