/*
 * Receives a picked subtitle entry as one flat position, stores it in maxVolume, and passes the
 * player that entry's group and in-group index within the TrackGroupArray given at construction.
 */
package app.player.callbacks;

import com.nornefen.player.xc.activities.mobile.XCMobileMoviePlayer;

import app.dialogs.SubtitleTrackFragment;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.List;

/**
 * Turns a flat subtitle track position into a group index and an index inside that group.
 */
public final class SubtitleTrackListener implements SubtitleTrackFragment.OnTrackSelectedListener {
    public XCMobileMoviePlayer player;
    public List episodes;
    public TrackGroupArray seasons;
    
    public SubtitleTrackListener(XCMobileMoviePlayer player, List episodes, TrackGroupArray seasons) {
        this.player = player;
        this.episodes = episodes;
        this.seasons = seasons;
    }

    @Override
    public void onIndexSelected(int n) {
        int episodeIndex = n;
        player.maxVolume = episodeIndex;
        // The last entry of episodes is handled separately and sends -1 for both indexes; any
        // other position is split across the groups.
        if (episodeIndex != episodes.size()-1) {
            // Convert the flat index into a group index and an index within that group
            int totalEpisodes = episodeIndex;
            int seasonIndex = 0;
            // Subtracts each group's length until the remainder fits inside a group: with group
            // lengths 2 and 3, position 3 passes group 0 (3 - 2 = 1) and stops in group 1, giving
            // group 1, index 1.
            while (true) {
                int episodeCount = seasonIndex;
                TrackGroupArray seasonList = seasons;
                // A position beyond all groups ends the loop with seasonIndex equal to the group
                // count and the leftover remainder.
                if (episodeCount >= seasonList.length) {
                    break;
                }
                int seasonEpisodes = seasonList.get(episodeCount).length;
                if (totalEpisodes < seasonEpisodes) {
                    break;
                }
                totalEpisodes -= seasonEpisodes;
                seasonIndex = episodeCount + 1;
            }
            player.handlePlayerError(seasons, seasonIndex, totalEpisodes);
            return;
        }
        player.handlePlayerError(seasons, -1, -1);        
    }

}
