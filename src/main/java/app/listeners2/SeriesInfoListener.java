/*
 * Parses raw get_series_info JSON from a Volley request. An optional "info" object goes to
 * activity.setSeriesInfo, and Gson reads the "seasons" array into a list. Each entry of the
 * "episodes" array then fills the matching season's EpisodeModels before the selected season is
 * shown. Any failure that escapes the handlers for single episodes shows the no-episode toast.
 * onComplete sets plotText to the remove-favourites label, tints flagImage and copies the
 * session's favourite series into activity.loader.
 */
package app.listeners2;

import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.nornefen.player.xc.mobile.activities.MobileSeriesInfoActivity;
import com.nornefen.player.xc.model.EpisodeInfoModel;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.player.xc.model.Info;
import com.nornefen.player.xc.model.Season;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.CompletionListener;
import app.selection.SeasonFragment;
import app.session.AppSession;

public final class SeriesInfoListener implements SeasonFragment.SeasonNavigator, CompletionListener, Response.Listener<String> {

    public MobileSeriesInfoActivity activity;

    public SeriesInfoListener(MobileSeriesInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        activity.plotText.setText(activity.wordModels.getRemove_favorites());
        activity.flagImage.setColorFilter(Color.parseColor("#FFE91E63"));
        activity.loader.setFavoriteSeries(AppSession.getInstance().getFavoriteSeries());
    }

    @Override
    public final void onResponse(String response) {
        try {
            Gson gson = new Gson();
            JSONObject object = new JSONObject(response);
            if (object.has("info")) {
                activity.setSeriesInfo(object.getJSONObject("info").toString());
            }
            // A missing "seasons" or "episodes" key throws a JSONException, which the outer
            // handler catches.
            JSONArray seasonsArray = object.getJSONArray("seasons");
            activity.seasons = new ArrayList<>();
            ArrayList seasonList = new ArrayList<>((Collection) gson.fromJson(seasonsArray.toString(), new SeasonListType().getType()));
            // the n-th entry of "episodes" belongs to season number n + 1
            JSONArray episodesArray = object.getJSONArray("episodes");
            for (int i = 0; i < episodesArray.length(); i++) {
                // Each lookup gets its own copy of the parsed seasons, so findSeason always starts
                // from a fresh list.
                ArrayList seasonsCopy = new ArrayList<>(seasonList);
                Season season = activity.findSeason(seasonsCopy, String.valueOf(i + 1));
                try {
                    // If this entry is not an array, the stack trace is printed and the season is
                    // still added, without episodes set here.
                    JSONArray episodeArray = episodesArray.getJSONArray(i);
                    ArrayList<EpisodeModel> episodes = new ArrayList<>();
                    for (int j = 0; j < episodeArray.length(); j++) {
                        try {
                            JSONObject episodeObject = episodeArray.getJSONObject(j);
                            EpisodeModel model = gson.fromJson(episodeObject.toString(), EpisodeModel.class);
                            if (episodeObject.has("info")) {
                                try {
                                    // Only JSONException is caught for each episode, so a Gson
                                    // JsonSyntaxException here or on the line above aborts the
                                    // whole parse into the toast.
                                    Info info = gson.fromJson(episodeObject.getJSONObject("info").toString(), Info.class);
                                    EpisodeInfoModel infoModel = new EpisodeInfoModel();
                                    infoModel.setMovie_image(info.getMovie_image());
                                    infoModel.setPlot(info.getPlot());
                                    model.setInfo(infoModel);
                                } catch (JSONException e) {
                                    // An unreadable info object keeps the episode, without the
                                    // copied image and plot.
                                    Log.e("info error", "info _error");
                                }
                            }
                            episodes.add(model);
                        } catch (JSONException e) {
                            Log.e("episode error", "episode error");
                        }
                    }
                    season.setEpisodeModels(episodes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.seasons.add(season);
            }
            if (activity.seasons.size() > 0) {
                // An out-of-range selectedSeason throws here and ends in the toast.
                activity.episodes = activity.seasons.get(activity.selectedSeason).getEpisodeModels();
                activity.seasons.get(activity.selectedSeason).getName();
                activity.seasonAdapter.setEpisodes(activity.episodes, activity.selectedSeason);
                activity.episodeList.scrollToPosition(0);
            }
        } catch (Exception e) {
            Toast.makeText(activity, activity.wordModels.getNo_episode(), Toast.LENGTH_SHORT).show();
        }
    }
}
