/*
 * Realm transaction that replaces a whole table with the body of a network response. Kinds 0 and 1
 * clear the movie table, and 2 and every other value clear the series table. The body is then
 * inserted or updated as a collection. The delete and the insert share one transaction, so they
 * commit together.
 */
package app.menu;

import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.SeriesModel;

import io.realm.Realm;

import java.util.Collection;

import retrofit2.Response;

public final class ReplaceAllTransaction implements Realm.Transaction {
    public final int kind;
    public final Response response;
    public ReplaceAllTransaction(Response response, int kind) {
        this.kind = kind;
        this.response = response;
    }

    @Override 
    public void execute( Realm realm) {
        switch(this.kind) {
            case 0:
                Response response = this.response;
                realm.where(MovieModel.class).findAll().deleteAllFromRealm();
                // The body must be a Collection of Realm objects for this cast and insert to work.
                realm.insertOrUpdate((Collection) response.body());
                break;
            case 1:
                Response response2 = this.response;
                realm.where(MovieModel.class).findAll().deleteAllFromRealm();
                realm.insertOrUpdate((Collection) response2.body());
                break;
            case 2:
                Response response3 = this.response;
                realm.where(SeriesModel.class).findAll().deleteAllFromRealm();
                realm.insertOrUpdate((Collection) response3.body());
                break;
            // Unknown kinds fall back to replacing series.
            default:
                Response response4 = this.response;
                realm.where(SeriesModel.class).findAll().deleteAllFromRealm();
                realm.insertOrUpdate((Collection) response4.body());
                break;
        }
    }
}
