/*
 * Realm transaction that marks the record named favoriteName as a favorite in the movie or series
 * table. Kinds 0 and 1 both look in movies, while 2 and every other value look in series. The
 * lookup uses EmptyClickListener.findByField on the "name" field. When no record has that name,
 * nothing is written.
 */
package app.menu;

import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.SeriesModel;

import app.utils.EmptyClickListener;

import io.realm.Realm;

public final class FavoriteVodTransaction implements Realm.Transaction {
    public final int kind;
    public final String favoriteName;
    public FavoriteVodTransaction(String vodName, int kind) {
        this.kind = kind;
        this.favoriteName = vodName;
    }
    @Override
    public void execute( Realm realm) {
        // Unlike FavoriteChannelTransaction, no kind here reaches the channel table.
        switch(kind) {
            case 0:
                MovieModel moviemodel = (MovieModel) EmptyClickListener.findByField(realm, MovieModel.class, "name", favoriteName);
                if (moviemodel != null) {
                    moviemodel.setIs_favorite(true);
                }
                break;
            case 1:
                MovieModel movieModel = (MovieModel) EmptyClickListener.findByField(realm, MovieModel.class, "name", favoriteName);
                if (movieModel != null) {
                    movieModel.setIs_favorite(true);
                }
                break;
            case 2:
                SeriesModel seriesModel = (SeriesModel) EmptyClickListener.findByField(realm, SeriesModel.class, "name", favoriteName);
                if (seriesModel != null) {
                    seriesModel.setIs_favorite(true);
                }
                break;
            // Any kind above 2 or below 0 lands here and is treated as a series.
            default:
                SeriesModel series = (SeriesModel) EmptyClickListener.findByField(realm, SeriesModel.class, "name", favoriteName);
                if (series != null) {
                    series.setIs_favorite(true);
                }
                break;
        }
    }
}
