/*
 * Routes channel actions from search results. A plain tap opens the live player carrying the
 * search query. The favorite tap and the long press each ask the session for the channel by name,
 * with a callback bound to this object and the row.
 */
package app.listeners2;

import android.content.Intent;

import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.mobile.activities.MobileLivePlayActivity;
import com.nornefen.player.xc.mobile.activities.MobileSearchActivity;

import app.listeners.StreamCallback;
import app.menu.PanelConfig;
import app.ui.adapters2.ChannelAdapter;
import app.ui.screens.FavoriteCallback;
import app.session.AppSession;

public final class SearchChannelActions implements ChannelAdapter.ChannelActionListener 
{
	public MobileSearchActivity activity;
	public String query;

	public SearchChannelActions(MobileSearchActivity activity, String query)
	{
		this.activity = activity;
		this.query = query;
	}

	@Override
	public final void onFavoriteClick(EPGChannel channel, int position)
	{
		// The same request as a long press, but with the flag false and a StreamCallback tagged 5
		// instead of a FavoriteCallback tagged 4.
		AppSession.getInstance().requestChannel(channel.getName(), false, new StreamCallback(this, position, 5));
	}

	@Override
	public final void onItemClick(EPGChannel channel, int position)
	{
		Intent intent = new Intent(this.activity, MobileLivePlayActivity.class);
		intent.putExtra("name", channel.getName());
		intent.putExtra("channel_pos", position);
		// category_pos is fixed at -1 on this path, and key carries the query this object was
		// built with.
		intent.putExtra("category_pos", -1);
		intent.putExtra("is_example", false);
		intent.putExtra("key", this.query);
		this.activity.startActivity(intent);
	}

	@Override
	public final void onItemLongClick(EPGChannel channel, int position)
	{
		// A channel whose category id is in PanelConfig.menuItems gets no long-press request at
		// all.
		if (!PanelConfig.menuItems.contains(channel.getCategory_id()))
			AppSession.getInstance().requestChannel(channel.getName(), true, new FavoriteCallback(this, position, 4));
	}
}
