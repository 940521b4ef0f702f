/*
 * Groups a catch-up EPG response into days for the channel screen and shows the programmes of the
 * current day. Consecutive programmes whose start formats to the same timeFormat string go into
 * one CatchupModel, so grouping depends on the listing arriving in day order. A day that comes
 * back after another day starts a new model. The day list goes to the day adapter with today's
 * entry highlighted, or the first entry if today is not found, and that day's programmes go to the
 * programme adapter with the now-playing row selected. Results are shared through activity fields:
 * catchUpList, daysList, dayIndex, visibleList and channelIndex. Failure or an empty body shows a
 * no-EPG toast.
 */
package app.ui.screens;

import android.widget.Toast;

import app.ui.adapters.CatchupDayAdapter;
import app.ui.adapters.ProgramAdapter;

import com.nornefen.player.xc.activities.XCCatchUpActivity;
import com.nornefen.player.xc.model.CatchUpEpg;
import com.nornefen.player.xc.model.CatchUpEpgResponse;
import com.nornefen.player.xc.model.CatchupModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CatchUpEpgCallback implements Callback<CatchUpEpgResponse> {
    public XCCatchUpActivity activity;

    public CatchUpEpgCallback(XCCatchUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<CatchUpEpgResponse> call, Throwable e) {
        this.activity.progressBar.setVisibility(8);
        XCCatchUpActivity activity = this.activity;
        // The toast duration 0 is Toast.LENGTH_SHORT. The back button is then made focusable and
        // focused, so remote navigation has a target when no list is shown.
        Toast.makeText(activity, activity.words.getNo_epg_avaliable(), 0).show();
        this.activity.catchUpList = new ArrayList<>();
        this.activity.backButton.setFocusable(true);
        this.activity.backButton.requestFocus();
    }

    @Override
    public final void onResponse(Call<CatchUpEpgResponse> call, Response<CatchUpEpgResponse> response) {
        if (response.body() != null && response.body().getEpg_listings().size() != 0) {
            this.activity.catchUpList = response.body().getEpg_listings();
            XCCatchUpActivity activity = this.activity;
            List<CatchUpEpg> epgs = activity.catchUpList;
            // daysList is replaced rather than cleared, so days from a previous response are
            // dropped.
            activity.daysList = new ArrayList<>();
            List<CatchUpEpg> eventsForDay = new ArrayList<>();
            // A null currentDay means no group has been opened yet; the first programme opens one.
            String currentDay = null;
            String currentDayOfWeek = null;
            int count = 0;
            // Group the programmes into one model per day
            for (CatchUpEpg epg : epgs) {
                // count is the 1-based position of the current programme, used below to detect the
                // last one.
                count++;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(epg.getStart_timestamp() * 1000L);
                // dayName is the grouping key; currentDayOfWeek is the label taken from dateFormat
                // for the group's first programme.
                String dayName = activity.timeFormat.format(calendar.getTime());
                if (currentDay == null) {
                    currentDayOfWeek = activity.dateFormat.format(calendar.getTime());
                    eventsForDay = new ArrayList<>();
                    currentDay = dayName;
                }
                // A change of key closes the open group before this programme joins a new one. For
                // keys A, A, B, the third programme stores model A with two events, then opens
                // group B.
                if (!dayName.equals(currentDay)) {
                    CatchupModel model = new CatchupModel();
                    model.setName(currentDay);
                    model.setDayofweek(currentDayOfWeek);
                    model.setEpgEvents(eventsForDay);
                    activity.daysList.add(model);
                    currentDayOfWeek = activity.dateFormat.format(calendar.getTime());
                    eventsForDay = new ArrayList<>();
                    currentDay = dayName;
                }
                // Each programme is added after any flush, so it always joins the group of its own
                // key.
                eventsForDay.add(epg);
                // The last programme closes the open group, so every listing ends up in a model. A
                // single programme gives one model with one event.
                if (count == epgs.size()) {
                    CatchupModel model = new CatchupModel();
                    model.setName(currentDay);
                    currentDayOfWeek = activity.dateFormat.format(calendar.getTime());
                    model.setDayofweek(currentDayOfWeek);
                    model.setEpgEvents(eventsForDay);
                    activity.daysList.add(model);
                }
            }
            activity.progressBar.setVisibility(8);
            if (activity.daysList.size() > 0) {
                ArrayList days = activity.daysList;
                // Linear search for the day whose name matches today's timeFormat string, ignoring
                // case; running off the end resets the index to 0.
                int todayIndex = 0;
                while (true) {
                    if (todayIndex >= days.size()) {
                        todayIndex = 0;
                        break;
                    }
                    if (activity.timeFormat.format(new Date()).equalsIgnoreCase(((CatchupModel) days.get(todayIndex)).getName())) {
                        break;
                    }
                    todayIndex++;
                }
                activity.dayIndex = todayIndex;
                CatchupDayAdapter dayAdapter = activity.epgAdapter;
                // The adapter's list and highlight are set directly, so notifyDataSetChanged is
                // needed to redraw.
                dayAdapter.items = activity.daysList;
                dayAdapter.highlightedPosition = todayIndex;
                dayAdapter.notifyDataSetChanged();
                activity.visibleList = ((CatchupModel) activity.daysList.get(activity.dayIndex)).getEpgEvents();
                int nowPlayingIndex = -1;
                // The scan does not stop early, so the last programme flagged now_playing == 1
                // wins.
                for (int loopIndex = 0; loopIndex < activity.visibleList.size(); loopIndex++) {
                    if (activity.visibleList.get(loopIndex).getNow_playing() == 1) {
                        nowPlayingIndex = loopIndex;
                    }
                }
                // With no now-playing programme, the selection goes to the first row, while
                // currentPosition below stays -1.
                if (nowPlayingIndex == -1) {
                    activity.channelIndex = 0;
                } else {
                    activity.channelIndex = nowPlayingIndex;
                }
                ProgramAdapter programAdapter = activity.channelAdapter;
                programAdapter.items = activity.visibleList;
                programAdapter.notifyDataSetChanged();
                activity.epgGrid.setSelectedPosition(activity.channelIndex);
                int programPos = programAdapter.selectedPosition = activity.channelIndex;
                // The selected row is set with highlighting off and redrawn on its own; then the
                // now-playing row is marked as currentPosition.
                programAdapter.highlightEnabled = false;
                programAdapter.notifyItemChanged(programPos);
                programAdapter.currentPosition = nowPlayingIndex;
                programAdapter.notifyItemChanged(nowPlayingIndex);
                // Focus ends on channelGrid, placed at dayIndex.
                activity.channelGrid.requestFocus();
                activity.channelGrid.setSelectedPosition(activity.dayIndex);
                return;
            }
            Toast.makeText(activity, activity.words.getNo_epg_avaliable(), 0).show();
        } else {
            this.activity.catchUpList = new ArrayList<>();
            this.activity.progressBar.setVisibility(8);
            XCCatchUpActivity activity = this.activity;
            Toast.makeText(activity, activity.words.getNo_epg_avaliable(), 0).show();
        }
    }
}
