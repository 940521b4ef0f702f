package app.listeners2;

import com.nornefen.player.xc.model.Season;

import java.util.List;

import com.google.gson.reflect.TypeToken;

// Concrete subclass that captures the List<Season> generic type
class SeasonListType extends TypeToken<List<Season>> {
    /**
     * Exists only so the List<Season> type argument survives erasure and can be read back through
     * the superclass.
     */
    public SeasonListType() {}
}
