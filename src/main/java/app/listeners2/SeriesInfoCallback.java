/*
 * Handles the Retrofit reply for series info. It turns each season's Episode objects into
 * EpisodeModels on activity.seasons and then shows the selected season. When Retrofit fails, or
 * the reply has an empty season list, it falls back to a Volley GET of player_api.php with action
 * get_series_info. That request uses the loader's server and account and the activity's series id,
 * and hands the raw JSON to listener classes of this package. A null body shows the no-episode
 * toast.
 */
package app.listeners2;

import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.nornefen.player.xc.mobile.activities.MobileSeriesInfoActivity;
import com.nornefen.player.xc.model.Episode;
import com.nornefen.player.xc.model.EpisodeInfoModel;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.player.xc.model.Info;
import com.nornefen.player.xc.model.InfoSerie;

import java.util.ArrayList;
import java.util.List;

import app.network.RequestTask;
import retrofit2.Call;
import retrofit2.Callback;

public final class SeriesInfoCallback implements Callback<InfoSerie> {

    public MobileSeriesInfoActivity activity;

    public SeriesInfoCallback(MobileSeriesInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<InfoSerie> call, Throwable t) {
        RequestQueue queue = RequestTask.requestQueue(activity);

        String urlRequest = activity.loader.getServerUrl() + "/player_api.php?action=get_series_info&username=" + activity.loader.getUsername()
                + "&password=" + activity.loader.getPassword() + "&series_id=" + activity.seriesId;

        // SeriesInfoListener parses a success, reading "episodes" as an array per season; errors
        // reach SeriesEpisodesListener.onErrorResponse, which shows the no-episode toast.
        StringRequest request = new StringRequest(StringRequest.Method.GET, urlRequest, new SeriesInfoListener(activity), new SeriesEpisodesListener(activity));

        queue.add(request);
    }

    @Override
    public final void onResponse(Call<InfoSerie> call, retrofit2.Response<InfoSerie> response) {
        if (response.body() != null) {
            // Series info is passed on as the JSON of body.getInfo() before any episodes are
            // built.
            activity.setSeriesInfo(new Gson().toJson(response.body().getInfo()));

            InfoSerie information = response.body();
            activity.seasons = new ArrayList<>();

            // A null season list leaves activity.seasons empty and makes no fallback request.
            List<com.nornefen.player.xc.model.Season> seasons = information.getEpisodes().getListSerieDisp(information.getSeasons());
            if (seasons != null) {
                if (seasons.size() > 0) {
                    for (int i = 0; i < seasons.size(); i++) {
                        com.nornefen.player.xc.model.Season season = seasons.get(i);
                        // Episodes are looked up by the season's own number, not by its position
                        // in the list.
                        int index = seasons.get(i).getSeason_number();
                        ArrayList<EpisodeModel> episodes = new ArrayList<>();
                        List<Episode> list = information.getEpisodes().getEpisodesBySaison(index);
                        for (int j = 0; j < list.size(); j++) {
                            Episode newEpisode = list.get(j);
                            EpisodeModel ep = new EpisodeModel();
                            ep.setTitle(newEpisode.getTitle());
                            ep.setId(newEpisode.getId());
                            ep.setContainer_extension(newEpisode.getContainer_extension());
                            EpisodeInfoModel infoModel = new EpisodeInfoModel();
                            Gson gson = new com.google.gson.GsonBuilder().create();
                            // Every episode gets an EpisodeInfoModel, which stays empty when info
                            // is null or cannot be read.
                            if (newEpisode.getInfo() != null) {
                                try {
                                    // The info is serialized and parsed back as Info, whatever
                                    // type getInfo returns, keeping only the movie image and the
                                    // plot.
                                    String inf = gson.toJson(newEpisode.getInfo());
                                    Info info = gson.fromJson(inf, Info.class);
                                    infoModel.setMovie_image(info.getMovie_image());
                                    infoModel.setPlot(info.getPlot());

                                } catch (Exception e) {
                                    // an unreadable info leaves the episode info empty
                                }

                            }
                            ep.setInfo(infoModel);
                            episodes.add(ep);
                        }
                        season.setEpisodeModels(episodes);
                        activity.seasons.add(season);
                    }
                    // No exception handler covers this: selectedSeason must be a valid index into
                    // the rebuilt seasons list.
                    activity.episodes = activity.seasons.get(activity.selectedSeason).getEpisodeModels();
                    String name = activity.seasons.get(activity.selectedSeason).getName();

                    activity.seasonAdapter.setEpisodes(activity.episodes, activity.selectedSeason);
                    activity.episodeList.scrollToPosition(0);

                } else {
                    RequestQueue queue = RequestTask.requestQueue(activity);

                    String urlRequest = activity.loader.getServerUrl() + "/player_api.php?action=get_series_info&username=" + activity.loader.getUsername()
                            + "&password=" + activity.loader.getPassword() + "&series_id=" + activity.seriesId;

                    // Here the roles are swapped: SeriesEpisodesListener parses the response,
                    // reading "episodes" as an object keyed by season, and SeriesFavoriteListener
                    // receives Volley errors.
                    StringRequest request = new StringRequest(StringRequest.Method.GET, urlRequest, new SeriesEpisodesListener(activity), new SeriesFavoriteListener(activity));

                    queue.add(request);
                }
            }
        } else {
            Toast.makeText(activity, activity.wordModels.getNo_episode(), Toast.LENGTH_SHORT).show();
        }
    }
}
