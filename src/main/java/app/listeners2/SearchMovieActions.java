/*
 * Handles movie actions on the search screen. Clicks and favorite toggles request the movie by
 * name from the session, with a callback tied to this object and the row. A play request opens the
 * movie info screen, passing a category name that may be resolved from the live category cache.
 */
package app.listeners2;

import android.content.Intent;

import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.xc.mobile.activities.MobileSearchActivity;
import com.nornefen.player.xc.mobile.activities.MobileVodInfoActivity;
import com.nornefen.player.xc.model.MovieModel;

import java.util.Iterator;

import app.listeners.SeriesCallback;
import app.ui.adapters2.MovieAdapter;
import app.ui.screens.FavoriteCallback;
import app.session.AppSession;

public final class SearchMovieActions implements MovieAdapter.MovieActionListener 
{
	public MobileSearchActivity activity;

	public SearchMovieActions(MobileSearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onMovieClicked(MovieModel model, int position)
	{
		AppSession.getInstance().requestMovie(model.getName(), false, new SeriesCallback(this, position, 5));
	}

	@Override
	public final void onMovieFavoriteToggled(MovieModel model, int position)
	{
		AppSession.getInstance().requestMovie(model.getName(), true, new FavoriteCallback(this, position, 5));
	}

	@Override
	public final void onMoviePlayRequested(MovieModel movie)
	{
		Intent intentPlay = new Intent(this.activity, MobileVodInfoActivity.class);
		String catId = movie.getCategory_id();
		String catName = movie.getCategory_name();
		String currCategory = "";

		// When search is not active, the movie's own category name is replaced by the name of the
		// first cached category whose id matches, ignoring case. For example, id "12" matching a
		// cached "12" named "Action" gives "Action"; no match leaves an empty string.
		if (!this.activity.searchActive)
		{
			Iterator<CategoryModel> iterator = PurpleApp.liveCache.iterator();

			while (iterator.hasNext())
			{
				CategoryModel category = iterator.next();
				if (category.getId().equalsIgnoreCase(catId))
				{
					currCategory = category.getName();
					break;
				}
			}

			catName = currCategory;
		}

		intentPlay.putExtra("category_name", catName);
		intentPlay.putExtra("name", movie.getName());
		this.activity.startActivity(intentPlay);
	}
}
