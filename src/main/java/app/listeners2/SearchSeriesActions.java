/*
 * Handles series actions on the search screen. A click opens the series info screen with the name
 * and a category name. Favorite toggles and play requests ask the session for the series by name,
 * each with a callback bound to this object, the row and tag 6.
 */
package app.listeners2;

import android.content.Intent;

import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.xc.mobile.activities.MobileSearchActivity;
import com.nornefen.player.xc.mobile.activities.MobileSeriesInfoActivity;
import com.nornefen.player.xc.model.SeriesModel;

import java.util.Iterator;

import app.listeners.SeriesCallback;
import app.listeners.StreamCallback;
import app.ui.adapters2.SeriesAdapter;
import app.session.AppSession;

public final class SearchSeriesActions implements SeriesAdapter.SeriesActionListener 
{
	public MobileSearchActivity activity;

	public SearchSeriesActions(MobileSearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onSeriesClicked(SeriesModel model)
	{
		Intent intent = new Intent(this.activity, MobileSeriesInfoActivity.class);
		intent.putExtra("name", model.getName());

		String catId = model.getCategory_id();
		String catName = model.getCategory_name();
		String currCategory = "";

		// When search is not active, the category name comes from the first series-cache entry
		// whose id equals the series' category id, ignoring case, e.g. "7" matching a cached "7"
		// named "Drama" gives "Drama". With no match it is an empty string; during active search
		// the series' own name is kept.
		if (!this.activity.searchActive)
		{
			Iterator<CategoryModel> iterator = PurpleApp.seriesCache.iterator();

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

		intent.putExtra("category_name", catName);
		this.activity.startActivity(intent);
	}

	@Override
	public final void onSeriesFavoriteToggled(SeriesModel model, int position)
	{
		// Sends the flag false with a StreamCallback, while a play request sends true with a
		// SeriesCallback.
		AppSession.getInstance().requestSeries(model.getName(), false, new StreamCallback(this, position, 6));
	}

	@Override
	public final void onSeriesPlayRequested(SeriesModel series, int position)
	{
		AppSession.getInstance().requestSeries(series.getName(), true, new SeriesCallback(this, position, 6));
	}
}
