/*
 * Full-screen list of the channels in one category, picked by categoryIndex from the shared
 * vodCache and shown over the live player. onCreateView closes at once when presenter is null.
 * Otherwise it shows the category name and binds a ChannelAdapter to the session's channel query
 * for that category. A click closes the player's channel dialog, loads the same category into the
 * player and plays the chosen position. A long press or the star button updates favorites, unless
 * the category id is listed in PanelConfig.menuItems.
 */
package app.selection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.StreamCallback;
import app.listeners2.LiveEpgListener;
import app.menu.PanelConfig;
import app.ui.adapters2.ChannelAdapter;
import app.ui.screens.FavoriteCallback;
import api.ApiClient;
import app.session.AppSession;
import app.ui.handlers.ClickListener2;

import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.mobile.activities.MobileLivePlayActivity;

import io.realm.RealmResults;

import java.util.ArrayList;

public class LiveChildFragment extends FullscreenDialogFragment {
    public RecyclerView channelList;
    public ChannelAdapter channelAdapter;
    /**
     * Cast to LiveEpgListener when a channel is clicked, to reach the player activity.
     */
    public ChildPresenter presenter;
    public ApiClient settings;
    public TextView categoryLabel;
    public RealmResults<EPGChannel> channelResults;
    /**
     * The same list object as vodCache once onCreateView has run.
     */
    public ArrayList categories;
    /**
     * Must be a valid index into vodCache before the view is built, because both the label and the
     * channel query read it.
     */
    public int categoryIndex = 0;
    public boolean isNonXcSource = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i0();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated by the system, the panel has lost the fields its opener set, so it closes.
        if (this.presenter == null) {
            this.dismissAllowingStateLoss();
            return null;
        }
        View rootView = inflater.inflate(com.nornefen.skyvip.R.layout.fragment_live_child, container, false);
        
        categoryLabel = rootView.findViewById(com.nornefen.skyvip.R.id.txt_category);
        channelList = rootView.findViewById(com.nornefen.skyvip.R.id.recyclerView);
        ImageButton closeButton = rootView.findViewById(com.nornefen.skyvip.R.id.btn_close);
        
        closeButton.setOnClickListener(new ClickListener2(this, 20));
        
        settings = new ApiClient(m());
        // Passed to every channel query; it is true for any playlist type other than "xc".
        isNonXcSource = !settings.getPlaylistType().equalsIgnoreCase("xc");
        categories = PurpleApp.vodCache;
        categoryLabel.setText(((CategoryModel) categories.get(categoryIndex)).getName());
        
        channelResults = AppSession.getInstance().getChannels(
            (CategoryModel) categories.get(categoryIndex), "", isNonXcSource);
        
        channelAdapter = new ChannelAdapter(m(), channelResults, 4);
        channelAdapter.listener = new ChannelAdapter.ChannelActionListener() {
            @Override
            public void onItemClick(EPGChannel channel, int position) {
                LiveEpgListener listener = (LiveEpgListener) presenter;
                // Close the dialog held by the player, then play the picked channel of this category
                listener.activity.channelDialog.dismissAndRestoreUi();
                // The player's list is replaced with the same query this panel shows, so position
                // points to the row that was tapped.
                listener.activity.liveChannels = AppSession.getInstance().getChannels(
                    (CategoryModel) PurpleApp.vodCache.get(categoryIndex), "", listener.activity.isNonXcSource);
                MobileLivePlayActivity activity = listener.activity;
                activity.channelIndex = position;
                // The player's category index is set to match the list it now plays from.
                activity.categoryIndex = categoryIndex;
                activity.playChannel(position);
            }
            
            @Override
            public void onItemLongClick(EPGChannel channel, int position) {
                // Favorites are not changed while this category's id is a menu entry. A long press
                // passes true with a StreamCallback, and the star passes false with a
                // FavoriteCallback.
                if (!PanelConfig.menuItems.contains(
                    ((CategoryModel) PurpleApp.vodCache.get(categoryIndex)).getId())) {
                    AppSession.getInstance().updateFavorite(
                        channel.getName(), 
                        true, 
                        new StreamCallback(LiveChildFragment.this, position, 8)
                    );
                }
            }
            
            @Override
            public void onFavoriteClick(EPGChannel channel, int position) {
                if (!PanelConfig.menuItems.contains(
                    ((CategoryModel) PurpleApp.vodCache.get(categoryIndex)).getId())) {
                    AppSession.getInstance().updateFavorite(
                        channel.getName(), 
                        false, 
                        new FavoriteCallback(LiveChildFragment.this, position, 7)
                    );
                }
            }
        };
        
        channelList.setLayoutManager(new LinearLayoutManager(m(), LinearLayoutManager.VERTICAL, false));
        // Item size does not depend on adapter content, so RecyclerView can skip a relayout when
        // items change.
        channelList.setHasFixedSize(true);
        channelList.setAdapter(channelAdapter);
        
        return rootView;
    }

    public interface ChildPresenter {
    }
}
