/*
 * Turns a pick in a track list into a track-group index and a track offset for the movie or series
 * player. The flat position counts tracks across all groups of the TrackGroupArray in order. The
 * last entry of items is handled separately. Mode 0 casts the stored activity to
 * XCMoviePlayerActivity and any other mode casts it to XCSeriesPlayActivity, so the mode has to
 * match the activity's real type.
 */
package app.ui.screens;

import base.BaseActivity;
import app.dialogs.SubtitleTrackFragment;
import com.google.android.exoplayer2.source.TrackGroupArray;

import com.nornefen.player.xc.activities.XCMoviePlayerActivity;
import com.nornefen.player.xc.activities.XCSeriesPlayActivity;

import java.util.List;

public final class PlayerPositionListener implements SubtitleTrackFragment.OnTrackSelectedListener {

    public final int mode;
    public final BaseActivity activity;
    /**
     * Only its size is used, to detect when the last entry was picked.
     */
    public final List items;
    public final TrackGroupArray sections;

    public PlayerPositionListener(BaseActivity baseActivity, List list, TrackGroupArray sectionList, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
        this.items = list;
        this.sections = sectionList;
    }

    @Override
    public final void onIndexSelected(int position) {
        int mode = this.mode;
        int group = 0;
        switch (mode) {
            case 0: {
                XCMoviePlayerActivity movieActivity = (XCMoviePlayerActivity) this.activity;
                List list = this.items;
                TrackGroupArray sectionList = this.sections;
                // maxIndex keeps the raw picked position, before it is converted.
                movieActivity.maxIndex = position;
                // Picking the last entry calls playSection with -1 and -1 instead of a track.
                if (position != list.size() - 1) {
                    // Convert the flat position into a section index and an offset inside it
                    int sectionIndex = 0;
                    // Example: with groups of 2 and 3 tracks, position 3 is past group 0, so it
                    // becomes offset 1 with sectionIndex 1. Because 1 is less than 3, the loop
                    // stops at group 1, track 1.
                    for (; group < sectionList.length; group++) {
                        int size = sectionList.get(group).length;
                        if (position < size) {
                            break;
                        }
                        position -= size;
                        sectionIndex++;
                    }
                    movieActivity.playSection(sectionList, sectionIndex, position);
                    return;
                }
                movieActivity.playSection(sectionList, -1, -1);
                return;
            }
            default: {
                XCSeriesPlayActivity seriesActivity = (XCSeriesPlayActivity) this.activity;
                List list = this.items;
                TrackGroupArray sectionList = this.sections;
                // The series player gets the same handling as the movie branch, including -1, -1
                // for the last entry.
                seriesActivity.maxIndex = position;
                if (position != list.size() - 1) {
                    // Convert the flat position into a section index and an offset inside it
                    int sectionIndex = 0;
                    for (; group < sectionList.length; group++) {
                        int size = sectionList.get(group).length;
                        if (position < size) {
                            break;
                        }
                        position -= size;
                        sectionIndex++;
                    }
                    seriesActivity.playSection(sectionList, sectionIndex, position);
                    return;
                }
                seriesActivity.playSection(sectionList, -1, -1);
                return;
            }
        }
    }
}
