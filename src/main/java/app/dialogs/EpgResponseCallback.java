/*
 * Receives one channel's catch-up guide and writes it into a FullEpgFragment. On success it builds
 * a display list with day headings, hands it to the adapter, moves the grid to the programme
 * airing now and hides the progress bar. On failure or an empty answer, the dialog closes with a
 * "No EPG" toast and epgItems becomes an empty list. It uses the fragment's package-private views
 * directly, so it only works after the fragment's onCreateView has set them.
 */
package app.dialogs;

import android.view.View;
import android.widget.Toast;

import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.xc.model.CatchUpEpg;
import com.nornefen.player.xc.model.CatchUpEpgResponse;

import utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EpgResponseCallback implements Callback<CatchUpEpgResponse> {

    private final FullEpgFragment fragment;

    public EpgResponseCallback(FullEpgFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onFailure(Call<CatchUpEpgResponse> call, Throwable t) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.dismiss();
        Toast.makeText(fragment.getContext(), "No EPG", Toast.LENGTH_SHORT).show();
        fragment.epgItems = new ArrayList<>();
    }

    @Override
    public void onResponse(Call<CatchUpEpgResponse> call, Response<CatchUpEpgResponse> response) {

            // A body with an empty listing takes the same path as a failure.
            if ((response.body() != null) && (response.body().getEpg_listings().size() != 0)) {
                fragment.epgItems = response.body().getEpg_listings();
                List<CatchUpEpg> items = fragment.epgItems;
                // displayList mixes heading rows and programmes; a heading has an empty title and
                // epg_id Integer.MAX_VALUE, and copies the times of the programme that follows it.
                fragment.displayList = new ArrayList<>();
                String lastDay = null;
                for (CatchUpEpg item : items) {
                    // The day used for headings comes from the start time shifted forward by
                    // PurpleApp.launchTime.
                    long start = DateUtils.parseDate(item.getStart()).getTime() + PurpleApp.launchTime;
                    String day = DateUtils.formatDate("yyyy-MM-dd", start);

                    // The first item always gets a heading; lastDay then equals day, so the check
                    // below adds no second heading for it.
                    if (lastDay == null) {
                        CatchUpEpg separator = new CatchUpEpg();
                        separator.setEpg_id(Integer.MAX_VALUE);
                        separator.setTitle("");
                        separator.setHas_archive(0);
                        separator.setNow_playing(0);
                        separator.setStart(item.getStart());
                        separator.setEnd(item.getEnd());
                        separator.setStop_timestamp(item.getStop_timestamp());
                        separator.setStart_timestamp(item.getStart_timestamp());
                        fragment.displayList.add(separator);
                        lastDay = day;
                    }

                    // For example, A and B on one day and C on the next give heading, A, B,
                    // heading, C.
                    if (!day.equals(lastDay)) {
                        CatchUpEpg separator = new CatchUpEpg();
                        separator.setEpg_id(Integer.MAX_VALUE);
                        separator.setTitle("");
                        separator.setHas_archive(0);
                        separator.setNow_playing(0);
                        separator.setStart(item.getStart());
                        separator.setEnd(item.getEnd());
                        separator.setStop_timestamp(item.getStop_timestamp());
                        separator.setStart_timestamp(item.getStart_timestamp());
                        fragment.displayList.add(separator);
                        lastDay = day;
                    }

                    fragment.displayList.add(item);
                }
                fragment.epgAdapter.items = fragment.displayList;
                fragment.epgAdapter.notifyDataSetChanged();
                List<CatchUpEpg> myListItems = fragment.displayList;

                // Here launchTime is subtracted, and the programme times below are compared
                // without any shift.
                long nowIsraelMillis = System.currentTimeMillis() - PurpleApp.launchTime;

                // Stays -1 when no programme spans the current time, and that value is passed to
                // the grid unchanged.
                int startPosition = -1;

                if (myListItems != null) {
                    for (int i = 0; i < myListItems.size(); i++) {
                        CatchUpEpg item = myListItems.get(i);
                        // Day headings copy their first programme's times, so they are passed over.
                        if (item.getEpg_id() == Integer.MAX_VALUE) {
                            continue;
                        }
                        // Both ends are inclusive and the loop stops at the first match, so at a
                        // shared boundary the earlier programme is picked.
                        if ((DateUtils.parseDate(item.getStart()).getTime()) <= nowIsraelMillis
                                && (DateUtils.parseDate(item.getEnd()).getTime()) >= nowIsraelMillis) {
                            startPosition = i;
                            break;
                        }
                    }
                }

                fragment.epgGrid.setSelectedPosition(startPosition);
                fragment.epgGrid.scrollToPosition(startPosition);
                fragment.epgGrid.requestFocus();

                fragment.progressBar.setVisibility(View.GONE);

            } else {
                fragment.epgItems = new ArrayList<>();
                fragment.progressBar.setVisibility(View.GONE);
                fragment.dismiss();
                Toast.makeText(fragment.getContext(), "No EPG", Toast.LENGTH_SHORT).show();
            }

    }

}
