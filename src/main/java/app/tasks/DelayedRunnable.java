package app.tasks;

import com.nornefen.player.xc.mobile.activities.MobileSeriesInfoActivity;
import com.nornefen.player.xc.model.Season;

import app.listeners2.SeriesInfoListener;
import app.selection.SeasonFragment;

/**
 * Work posted to run after a picker's closing animation; kind picks the branch, and target must
 * be the dialog type that branch casts to. Every kind treats target as a SeasonFragment.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object item;
    public final Integer position;

    public DelayedRunnable(Object target, Object item, Integer position, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void run() {
        // Casts whatever kind holds: target must be a SeasonFragment and item a Season, or this
        // throws ClassCastException.
        SeasonFragment seasonFragment = (SeasonFragment) target;
        Season season = (Season) item;
        seasonFragment.dismiss();
        // The picked season's episodes replace the list, which goes back to the top.
        MobileSeriesInfoActivity activity = ((SeriesInfoListener) seasonFragment.navigator).activity;
        // selectedSeason is set before setEpisodes, which is handed it together with the episodes
        // of that season.
        activity.selectedSeason = position;
        activity.selectedSeasonName = season.getName();
        activity.episodes = season.getEpisodeModels();
        activity.seasonAdapter.setEpisodes(activity.episodes, activity.selectedSeason);
        activity.episodeList.scrollToPosition(0);
    }
}
