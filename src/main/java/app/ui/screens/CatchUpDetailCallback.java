/*
 * Turns a catch-up EPG response for the detail screen into day tabs. On success it clears the
 * activity's three day lists, sorts each programme into one of them by its local calendar day, and
 * adds a CatchUpEpgFragment tab to a new pager adapter for each day whose label is set. Lists and
 * labels are activity fields that the fragments read: fragments with timeText for two days back,
 * dateEpgs with dateText for one day back, dayList with channelName for today. On failure or an
 * empty listing it hides the progress bar and shows the no-EPG subtitle.
 */
package app.ui.screens;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.nornefen.player.xc.activities.XCCatchUpDetailActivity;
import com.nornefen.player.xc.model.CatchUpEpg;
import com.nornefen.player.xc.model.CatchUpEpgResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.adapters.TabsPagerAdapter;
import app.ui.fragments.CatchUpEpgFragment;
import utils.DateUtils;

public final class CatchUpDetailCallback implements Callback<CatchUpEpgResponse> {
    public XCCatchUpDetailActivity activity;

    public CatchUpDetailCallback(XCCatchUpDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<CatchUpEpgResponse> call, Throwable e) {
        // 8 and 0 are View.GONE and View.VISIBLE; epgList is set to an empty list, so it holds no
        // listings from an earlier request.
        this.activity.progressBar.setVisibility(8);
        this.activity.subtitleText.setVisibility(0);
        this.activity.epgList = new ArrayList<>();
    }

    @Override
    public final void onResponse(Call<CatchUpEpgResponse> call, Response<CatchUpEpgResponse> response) {
        // A null body and an empty listing both take the else branch below, which has the same
        // effect as onFailure.
        if (response.body() != null && response.body().getEpg_listings().size() != 0) {
            this.activity.epgList = response.body().getEpg_listings();
            XCCatchUpDetailActivity activity = this.activity;
            List<CatchUpEpg> epgs = activity.epgList;
            activity.dayList.clear();
            activity.dateEpgs.clear();
            activity.fragments.clear();
            // Sort the programmes into today, yesterday and the day before
            for (CatchUpEpg epg : epgs) {
                // The start timestamp is in seconds and Date wants milliseconds; for example
                // 1700000000 becomes 1700000000000, and the 1000L makes the product a long.
                long timestamp = epg.getStart_timestamp() * 1000L;
                DateUtils.DateFormatEntry[] formats = DateUtils.dateFormats;
                Date date = new Date(timestamp);
                TimeZone zone = TimeZone.getDefault();
                Locale locale = Locale.ENGLISH;
                Calendar calendar = Calendar.getInstance(zone, locale);
                calendar.setTime(date);
                // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so this
                // truncates the start to local midnight and any two programmes on the same day get
                // an equal dayStart.
                calendar.set(11, 0);
                calendar.set(12, 0);
                calendar.set(13, 0);
                calendar.set(14, 0);
                long dayStart = calendar.getTimeInMillis();
                // Today's midnight is rebuilt the same way for every programme, so the equality
                // test below is exact to the millisecond.
                Date now = new Date();
                Calendar nowCalendar = Calendar.getInstance(TimeZone.getDefault(), locale);
                nowCalendar.setTime(now);
                nowCalendar.set(11, 0);
                nowCalendar.set(12, 0);
                nowCalendar.set(13, 0);
                nowCalendar.set(14, 0);
                if ((nowCalendar.getTimeInMillis() == dayStart ? 1 : 0) != 0) {
                    activity.channelName = DateUtils.formatDay(dayStart);
                    activity.dayList.add(epg);
                }
                if (DateUtils.isDayOffset(dayStart, -1)) {
                    activity.dateText = DateUtils.formatDay(dayStart);
                    activity.dateEpgs.add(epg);
                }
                if (DateUtils.isDayOffset(dayStart, -2)) {
                    activity.timeText = DateUtils.formatDay(dayStart);
                    activity.fragments.add(epg);
                }
            }
            activity.progressBar.setVisibility(8);
            // A new adapter is made on each response, so tabs from an earlier response are not
            // kept.
            activity.pagerAdapter = new TabsPagerAdapter(activity.getSupportFragmentManager());
            String timeLabel = activity.timeText;
            if (timeLabel != null && !timeLabel.isEmpty()) {
                // Tabs are added oldest first, two days back, then one day back, then today, which
                // is why the last tab is the most recent day.
                activity.pagerAdapter.addFragment(CatchUpEpgFragment.newInstance(activity, activity.fragments, activity.selectedTab, activity.words), activity.timeText);
            }
            String dateLabel = activity.dateText;
            if (dateLabel != null && !dateLabel.isEmpty()) {
                activity.pagerAdapter.addFragment(CatchUpEpgFragment.newInstance(activity, activity.dateEpgs, activity.selectedTab, activity.words), activity.dateText);
            }
            String channelLabel = activity.channelName;
            if (channelLabel != null && !channelLabel.isEmpty()) {
                activity.pagerAdapter.addFragment(CatchUpEpgFragment.newInstance(activity, activity.dayList, activity.selectedTab, activity.words), activity.channelName);
            }
            activity.viewPager.setAdapter(activity.pagerAdapter);
            // setupWithViewPager builds the tabs from the adapter's pages and titles, so the tab
            // count below equals the number of fragments added.
            activity.tabLayout.setupWithViewPager(activity.viewPager);
            TabLayout tabLayout = activity.tabLayout;
            // Selects the last tab, or shows the no-EPG text if no tab was added, as when every
            // programme is outside the three days.
            if (tabLayout.getTabCount() == 0) {
                activity.subtitleText.setVisibility(View.VISIBLE);
                return;
            }
            // With three tabs this selects index 2, today's tab when it exists.
            tabLayout.getTabAt(tabLayout.getTabCount() - 1).select();
        } else {
            this.activity.epgList = new ArrayList<>();
            this.activity.progressBar.setVisibility(8);
            this.activity.subtitleText.setVisibility(0);
        }
    }
}
