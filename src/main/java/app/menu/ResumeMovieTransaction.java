/*
 * Realm transaction that copies saved playback progress onto the movie whose name matches the
 * resume record. It marks the movie as recent and stores its pro value and last position. Both
 * switch branches do the same work, so the kind does not change the outcome.
 */
package app.menu;

import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.ResumeModel;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class ResumeMovieTransaction implements Realm.Transaction {
    public final int kind;
    public final ResumeModel resume;
    public ResumeMovieTransaction(ResumeModel resume, int kind) {
        this.kind = kind;
        this.resume = resume;
    }
    @Override
    public void execute( Realm realm) {
        switch(kind) {
            case 0:
                ResumeModel rmodel = resume;
                RealmQuery query = realm.where(MovieModel.class);
                // The match is on exact name, and only the first hit is updated if several movies
                // share a name.
                query.equalTo("name", rmodel.getName());
                MovieModel movie = (MovieModel) query.findFirst();
                // A resume record with no matching movie is skipped.
                if (movie != null) {
                    movie.setIs_recent(true);
                    movie.setPro(rmodel.getPro());
                    // The last position is stored in the movie's time field.
                    movie.setTime(rmodel.getLast_position());
                }
                break;
            default:
                ResumeModel r2 = resume;
                RealmQuery query2 = realm.where(MovieModel.class);
                query2.equalTo("name", r2.getName());
                MovieModel movie2 = (MovieModel) query2.findFirst();
                if (movie2 != null) {
                    movie2.setIs_recent(true);
                    movie2.setPro(r2.getPro());
                    movie2.setTime(r2.getLast_position());
                }
                break;
        }
    }
}
