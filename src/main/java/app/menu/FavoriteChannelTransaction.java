/*
 * Realm transaction that sets is_favorite on the first record whose name equals favoriteName. The
 * kind picks the table: 0 for channels, 1 for movies, 2 for series, and any other value falls back
 * to channels. Lookup goes through EmptyClickListener.findByField. A name with no matching record
 * changes nothing, so replaying a favorite that is gone from the list is harmless.
 */
package app.menu;

import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.SeriesModel;

import app.utils.EmptyClickListener;

import io.realm.Realm;

public final class FavoriteChannelTransaction implements Realm.Transaction {
    public final int kind;
    public final String favoriteName;
    public FavoriteChannelTransaction(String favoriteName , int kind) {
        this.kind = kind;
        this.favoriteName = favoriteName;
    }
    @Override
    public void execute( Realm realm) {
        switch (kind) {
            case 0:
                EPGChannel epgChannel = (EPGChannel) EmptyClickListener.findByField(realm, EPGChannel.class, "name", favoriteName);
                // The cast yields null when no row matches, and that case is skipped.
                if (epgChannel != null) {
                    epgChannel.setIs_favorite(true);
                }
                break;
            case 1:
                MovieModel moviemodel = (MovieModel) EmptyClickListener.findByField(realm, MovieModel.class, "name", favoriteName);
                if (moviemodel != null) {
                    moviemodel.setIs_favorite(true);
                }
                break;
            case 2:
                SeriesModel seriesModel = (SeriesModel) EmptyClickListener.findByField(realm, SeriesModel.class, "name", favoriteName);
                if (seriesModel != null) {
                    seriesModel.setIs_favorite(true);
                }
                break;
            // Unknown kinds, such as 3 or -1, are treated as channels.
            default:
                EPGChannel epg = (EPGChannel) EmptyClickListener.findByField(realm, EPGChannel.class, "name", favoriteName);
                if (epg != null) {
                    epg.setIs_favorite(true);
                }
                break;
        }
    }
}
