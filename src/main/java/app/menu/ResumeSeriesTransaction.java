/*
 * Realm transaction that copies a series resume record onto the first series with the same name.
 * It marks the series as recent and stores the saved season and episode positions. The kind
 * chooses between two branches that do the same work, so every value gives the same result. A name
 * with no matching series leaves the table unchanged.
 */
package app.menu;

import com.nornefen.player.xc.model.ResumeSeriesModel;
import com.nornefen.player.xc.model.SeriesModel;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class ResumeSeriesTransaction implements Realm.Transaction {
    public final int kind;
    public final ResumeSeriesModel resume;
    public ResumeSeriesTransaction(ResumeSeriesModel resume, int kind) {
        this.kind = kind;
        this.resume = resume;
    }

    @Override
    public void execute( Realm realm) {
        switch(kind) {
            case 0:
                ResumeSeriesModel r = resume;
                RealmQuery query = realm.where(SeriesModel.class);
                // The match is by exact name, so a renamed series loses its resume data.
                query.equalTo("name", r.getName());
                SeriesModel series = (SeriesModel) query.findFirst();
                if (series != null) {
                    series.setIs_recent(true);
                    series.setSeason_pos(r.getSeason_pos());
                    // Season and episode are copied as a pair, so both come from the same record.
                    series.setEpisode_pos(r.getEpisode_pos());
                }
                break;
            default:
                ResumeSeriesModel r2 = resume;
                RealmQuery query2 = realm.where(SeriesModel.class);
                query2.equalTo("name", r2.getName());
                SeriesModel seriesModel = (SeriesModel) query2.findFirst();
                if (seriesModel != null) {
                    seriesModel.setIs_recent(true);
                    seriesModel.setSeason_pos(r2.getSeason_pos());
                    seriesModel.setEpisode_pos(r2.getEpisode_pos());
                }
                break;
        }
    }
}
