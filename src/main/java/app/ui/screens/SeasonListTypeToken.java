package app.ui.screens;

import com.nornefen.player.xc.model.Season;

import java.util.List;

/**
 * Carries the generic type List<Season>, which a plain Class cannot hold because of type erasure.
 */
class SeasonListTypeToken extends w6.a_2<List<Season>> {
    public SeasonListTypeToken() {
    }
}
