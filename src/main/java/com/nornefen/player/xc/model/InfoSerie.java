package com.nornefen.player.xc.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * The get_series_info reply in its object-keyed form: the seasons, the series info as raw JSON,
 * and the episodes grouped under their season number.
 */
public class InfoSerie {

    private List<Season> seasons;
    private JsonElement info;
    private Episodes episodes;

    public List<Season> getSeasons() {
        return seasons;
    }

    public JsonElement getInfo() {
        return info;
    }

    public Episodes getEpisodes() {
        return episodes;
    }

    /**
     * The seasons that have episodes, each holding its episodes as the lists show them: id, title,
     * container extension, number in the season, and the image and plot of an info object.
     */
    public List<Season> getSeasonList() {
        // Missing episodes or missing seasons both give an empty list, never null.
        List<Season> list = episodes == null ? null : episodes.getListSerieDisp(seasons);
        if (list == null) {
            return new ArrayList<>();
        }
        // One Gson instance serves every episode of every season.
        Gson gson = new Gson();
        for (Season season : list) {
            List<EpisodeModel> models = new ArrayList<>();
            // Episodes come in the order the reply lists them under the season's key.
            for (Episode episode : episodes.getEpisodesBySaison(season.getSeason_number())) {
                EpisodeModel model = new EpisodeModel();
                model.setId(episode.getId());
                model.setTitle(episode.getTitle());
                model.setContainer_extension(episode.getContainer_extension());
                // Numbering restarts at 1 for each season. A season whose reply lists episodes 5
                // and 6 shows them as "1" and "2".
                model.setEpisode_num(String.valueOf(models.size() + 1));
                EpisodeInfoModel infoModel = new EpisodeInfoModel();
                // An empty array or missing info leaves image and plot null. An info model is
                // still attached, so getInfo() is never null.
                if (episode.getInfo() != null && episode.getInfo().isJsonObject()) {
                    Info info = gson.fromJson(episode.getInfo(), Info.class);
                    infoModel.setMovie_image(info.getMovie_image());
                    infoModel.setPlot(info.getPlot());
                }
                model.setInfo(infoModel);
                models.add(model);
            }
            // This changes the Season objects of seasons in place; a second call replaces their
            // episode lists.
            season.setEpisodeModels(models);
        }
        return list;
    }

    /**
     * Episodes keyed by season number, e.g. {"1":[...],"2":[...]}.
     */
    public static class Episodes extends LinkedHashMap<String, List<Episode>> {

        /**
         * The seasons that have episodes, in the given order; null when the reply had no seasons.
         */
        public List<Season> getListSerieDisp(List<Season> seasons) {
            // Null rather than empty, so "no seasons sent" can be told apart; getSeasonList treats
            // both alike.
            if (seasons == null) {
                return null;
            }
            List<Season> shown = new ArrayList<>();
            for (Season season : seasons) {
                // Keys are matched as text. Season 2 matches key "2" but not "02".
                if (containsKey(String.valueOf(season.getSeason_number()))) {
                    shown.add(season);
                }
            }
            return shown;
        }

        /**
         * The episodes of one season number; empty when that season has none.
         */
        public List<Episode> getEpisodesBySaison(int seasonNumber) {
            List<Episode> list = get(String.valueOf(seasonNumber));
            // A present list is the map's own, so changes to it persist. A missing one gets a
            // fresh list whose changes are lost.
            return list == null ? new ArrayList<>() : list;
        }
    }
}
