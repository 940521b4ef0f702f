package app.listeners;

import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.SeriesModel;

import io.realm.Realm;

import java.util.List;

/**
 * Deletes every row of one table and inserts the loaded list in its place: kind 1 replaces
 * channels, 2 movies, and any other kind series.
 */
public final class ListUpdateAction implements Realm.Transaction {
    /**
     * kind only picks the table that is emptied; items are inserted whatever their type.
     */
    public final int kind;
    public final List items;

    public ListUpdateAction(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public void execute(Realm realm) {
        // Local favorite and resume flags go with the old rows; callers reapply them afterward.
        switch (kind) {
            case 1:
                realm.where(EPGChannel.class).findAll().deleteAllFromRealm();
                break;
            case 2:
                realm.where(MovieModel.class).findAll().deleteAllFromRealm();
                break;
            default:
                realm.where(SeriesModel.class).findAll().deleteAllFromRealm();
                break;
        }
        // Delete and insert run in one transaction, so readers never see the empty table in
        // between; an empty items list leaves it empty.
        realm.insertOrUpdate(items);
    }
}
