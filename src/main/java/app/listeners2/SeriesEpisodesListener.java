/*
 * Handles a Volley string response whose "episodes" object maps season keys to episode arrays. It
 * rebuilds activity.seasons and shows the selected season's episodes in seasonAdapter. Failures
 * beyond a single episode, and Volley errors, end in the no-episode toast. onComplete copies the
 * session's recent series into activity.loader.
 */
package app.listeners2;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nornefen.player.xc.mobile.activities.MobileSeriesInfoActivity;
import com.nornefen.player.xc.model.EpisodeInfoModel;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.player.xc.model.Info;
import com.nornefen.player.xc.model.Season;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.CompletionListener;
import app.session.AppSession;

public final class SeriesEpisodesListener implements CompletionListener, Response.Listener<String>, Response.ErrorListener {

    public MobileSeriesInfoActivity activity;

    public SeriesEpisodesListener(MobileSeriesInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        activity.loader.setRecentSeries(AppSession.getInstance().getRecentSeries());
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, activity.wordModels.getNo_episode(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(String response) {
        try {
            Gson gson = new Gson();
            // episodes are grouped by season number
            JSONObject episodesObject = new JSONObject(response).getJSONObject("episodes");
            // Seasons are replaced, not merged; if parsing stops early, the list keeps whatever
            // was built by then.
            activity.seasons = new ArrayList<>();
            try {
                Iterator<String> keys = episodesObject.keys();
                // number counts keys in iteration order, not by the key's value; keys "1" then "3"
                // give "Season 1" numbered 1 and "Season 3" numbered 2.
                int number = 1;
                while (keys.hasNext()) {
                    String key = keys.next();
                    Season season = new Season("Season " + key, number, "");
                    JSONArray episodeArray = episodesObject.getJSONArray(key);
                    ArrayList<EpisodeModel> episodes = new ArrayList<>();
                    for (int j = 0; j < episodeArray.length(); j++) {
                        try {
                            JSONObject episodeObject = episodeArray.getJSONObject(j);
                            EpisodeModel model = gson.fromJson(episodeObject.toString(), EpisodeModel.class);
                            if (episodeObject.has("info")) {
                                try {
                                    // A Gson JsonSyntaxException here escapes the JSONException
                                    // handler just below, so the handler at the episode level
                                    // drops the whole episode.
                                    Info info = gson.fromJson(episodeObject.getJSONObject("info").toString(), Info.class);
                                    EpisodeInfoModel infoModel = new EpisodeInfoModel();
                                    infoModel.setMovie_image(info.getMovie_image());
                                    infoModel.setPlot(info.getPlot());
                                    model.setInfo(infoModel);
                                } catch (JSONException e) {
                                    // A JSONException while reading "info" keeps the episode, just
                                    // without the copied image and plot.
                                    Log.e("info error", "info _error");
                                }
                            }
                            episodes.add(model);
                        } catch (JSONException | JsonSyntaxException e) {
                            // A malformed episode is logged and skipped, and the rest of the
                            // season continues.
                            Log.e("episode error", "episode error");
                        }
                    }
                    season.setEpisodeModels(episodes);
                    activity.seasons.add(season);
                    number++;
                }
            } catch (Exception e) {
                // A failure at season level ends the loop, but the seasons added so far are still
                // shown below.
                Toast.makeText(activity, activity.wordModels.getNo_episode(), Toast.LENGTH_SHORT).show();
            }
            if (activity.seasons.size() > 0) {
                // selectedSeason must index into the new list; an out-of-range value is caught by
                // the outer handler and shows the toast.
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
