/*
 * Gives Gson the full List<Season> type for deserializing season lists.
 */
package app.ui.screens;

import com.nornefen.player.xc.model.Season;

import java.util.List;

class SeasonListTypeToken extends com.google.gson.reflect.TypeToken<List<Season>> {
    public SeasonListTypeToken() {
    }
}
