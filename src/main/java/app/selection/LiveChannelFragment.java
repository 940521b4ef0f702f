/*
 * Full-screen channel panel shown over the live player, with four tabs (channels, EPG, favorites
 * and groups) that share one RecyclerView and swap its adapter. The fields presenter,
 * categoryIndex or categoryId, channelIndex and startTab are read when the view is built.
 * onCreateView loads that category's channels, then selects and scrolls to the current one, or
 * opens the groups tab when startTab is 4. onClick restyles the tabs and loads the chosen tab's
 * data: channels and favorites from session queries, groups from the shared vodCache, and EPG
 * through an asynchronous request that CatchUpEpgCallback2 writes into epgAdapter. Picking a
 * channel closes the panel and drives the player activity reached through the presenter.
 */
package app.selection;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ListenerDispatcher;
import app.listeners.StreamCallback;
import app.listeners2.LiveChannelListener;
import app.menu.PanelConfig;
import app.ui.adapters2.CategoryAdapter;
import app.ui.adapters2.ChannelAdapter;
import app.ui.adapters2.EpgAdapter;
import app.ui.screens.FavoriteCallback;
import api.ApiClient;
import app.prefs.WordModelsProvider;
import app.session.AppSession;
import app.data.EpgApiFactory;

import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.mobile.activities.MobileLivePlayActivity;

import io.realm.RealmResults;

import java.util.ArrayList;

public class LiveChannelFragment extends FullscreenDialogFragment implements View.OnClickListener {
    public LinearLayout channelsContainer;
    public LinearLayout epgContainer;
    public LinearLayout favoriteContainer;
    public LinearLayout groupsContainer;
    public ImageButton closeButton;
    public RecyclerView channelList;
    
    public TextView channelsLabel;
    public TextView epgLabel;
    public TextView favoriteLabel;
    public TextView groupsLabel;
    public ImageView channelIcon;
    public ImageView epgIcon;
    public ImageView favoriteIcon;
    public ImageView groupsIcon;
    
    public ChannelAdapter channelAdapter;
    public EpgAdapter epgAdapter;
    public CategoryAdapter categoryAdapter;
    /**
     * Cast to LiveChannelListener when a channel is clicked, so that is the type it must hold for
     * clicks to work. If it is null, the view is not built and the panel closes.
     */
    public LivePlayPresenter presenter;
    public ApiClient settings;
    /**
     * Refers to the shared vodCache list itself once the groups tab opens; it is not a copy.
     */
    public ArrayList groupList;
    /**
     * Holds an empty WordModels until onCreateView loads the localized texts.
     */
    public WordModels words = new WordModels();
    
    /**
     * Read in place of categoryIndex only when categoryIndex is -1 and this string is non-empty.
     */
    public String categoryId = "";
    /**
     * The stream whose listings the EPG tab requests; it stays empty when channelIndex falls
     * outside the loaded list.
     */
    public String streamId = "";
    /**
     * The query result that channelAdapter currently shows; the channels tab and the favorites tab
     * each replace it.
     */
    public RealmResults<EPGChannel> channelResults;
    /**
     * True only while the favorites tab is active, so that a click plays from the favorites list
     * instead of the category.
     */
    public boolean favoritesMode = false;
    /**
     * The value 4 opens the groups tab on creation; any other value shows the channel list.
     */
    public int startTab;
    /**
     * Position in vodCache of the shown category; the value -1, together with a non-empty
     * categoryId, selects the category by id instead.
     */
    public int categoryIndex;
    /**
     * Position of the playing channel in channelResults; the list highlights it and scrolls to it.
     */
    public int channelIndex;
    /**
     * True when the playlist type is anything other than "xc" (ignoring case). Such sources never
     * get an EPG request, and the flag is passed to every channel query.
     */
    public boolean isNonXcSource = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the full-screen style before the dialog is created.
        i0();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated by the system, the panel has lost the fields its opener set, so it closes.
        if (this.presenter == null) {
            this.dismissAllowingStateLoss();
            return null;
        }
        View rootView = inflater.inflate(com.nornefen.skyvip.R.layout.fragment_live_channel, container, false);
        
        channelsContainer = rootView.findViewById(com.nornefen.skyvip.R.id.ly_channels);
        epgContainer = rootView.findViewById(com.nornefen.skyvip.R.id.ly_epgs);
        favoriteContainer = rootView.findViewById(com.nornefen.skyvip.R.id.ly_fav);
        groupsContainer = rootView.findViewById(com.nornefen.skyvip.R.id.ly_groups);
        closeButton = rootView.findViewById(com.nornefen.skyvip.R.id.btn_close);
        channelList = rootView.findViewById(com.nornefen.skyvip.R.id.recyclerView);
        
        channelsLabel = rootView.findViewById(com.nornefen.skyvip.R.id.str_channels);
        epgLabel = rootView.findViewById(com.nornefen.skyvip.R.id.str_epg);
        favoriteLabel = rootView.findViewById(com.nornefen.skyvip.R.id.str_fav);
        groupsLabel = rootView.findViewById(com.nornefen.skyvip.R.id.str_group);
        channelIcon = rootView.findViewById(com.nornefen.skyvip.R.id.image_channel);
        epgIcon = rootView.findViewById(com.nornefen.skyvip.R.id.image_epg);
        favoriteIcon = rootView.findViewById(com.nornefen.skyvip.R.id.image_fav);
        groupsIcon = rootView.findViewById(com.nornefen.skyvip.R.id.image_group);
        
        channelsContainer.setOnClickListener(this);
        epgContainer.setOnClickListener(this);
        favoriteContainer.setOnClickListener(this);
        groupsContainer.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        
        settings = new ApiClient(m());
        words = WordModelsProvider.getWordModels(m());
        // settings must exist before this line, because the playlist type is read from it.
        isNonXcSource = !settings.getPlaylistType().equalsIgnoreCase("xc");
        
        favoriteLabel.setText(words.getFavorite());
        epgLabel.setText(words.getEpg());
        groupsLabel.setText(words.getGroups());
        channelsLabel.setText(words.getChannels());
        
        // For example, categoryIndex -1 with categoryId "12" queries by that id, while
        // categoryIndex 3 passes the CategoryModel at position 3 of vodCache.
        channelResults = (categoryIndex == -1 && !categoryId.isEmpty()) 
            ? AppSession.getInstance().getChannelsByCategoryId(categoryId, isNonXcSource)
            : AppSession.getInstance().getChannels(
                (CategoryModel) PurpleApp.vodCache.get(categoryIndex), "", isNonXcSource
            );

        // Guards the lookup: with 5 channels and channelIndex 5, streamId keeps its previous
        // value.
        if (channelResults.size() > channelIndex) {
            streamId = channelResults.get(channelIndex).getStream_id();
        }
        
        channelAdapter = new ChannelAdapter(m(), channelResults, 4);
        channelAdapter.selectPosition(channelIndex);
        channelAdapter.listener = new ChannelAdapter.ChannelActionListener() {
            @Override
            public void onItemClick(EPGChannel channel, int position) {
                // The panel closes on every click, before the player is changed.
                dismissAndRestoreUi();
                String name = channel.getName();
                LiveChannelListener listener = (LiveChannelListener) presenter;
                // In favorites mode, position indexes the favorites list. The player's
                // liveChannels is therefore swapped to that same query before
                // playChannel(position) is called.
                if (favoritesMode) {
                    // Switch the player to the favorites list
                    listener.activity.liveChannels = AppSession.getInstance().getChannels(
                        new CategoryModel("fav_id", "Favorite"), "", listener.activity.isNonXcSource);
                    MobileLivePlayActivity activity = listener.activity;
                    activity.channelIndex = position;
                    activity.categoryIndex = 2;
                    activity.playChannel(position);
                } else {
                    // Outside favorites mode the player's liveChannels is left as it is, so
                    // position is taken as an index into the list the player already holds.
                    MobileLivePlayActivity activity = listener.activity;
                    // Only restart playback when another channel was picked
                    if (activity.channelIndex != position) {
                        activity.channelIndex = position;
                        activity.channelName.setText(name);
                        activity.playChannel(position);
                    }
                }
            }
            
            @Override
            public void onItemLongClick(EPGChannel channel, int position) {
                // Favorites cannot be changed while the current category is one of the menu
                // entries in PanelConfig.menuItems; -1 reads categoryId instead of the vodCache
                // position here.
                if (!PanelConfig.menuItems.contains(
                    categoryIndex == -1 ? categoryId : ((CategoryModel) PurpleApp.vodCache.get(categoryIndex)).getId())) {
                    // A long press passes true with a FavoriteCallback, while the star button
                    // below passes false with a StreamCallback; both get this fragment and the row
                    // position.
                    AppSession.getInstance().updateFavorite(
                        channel.getName(), 
                        true, 
                        new FavoriteCallback(LiveChannelFragment.this, position, 6)
                    );
                }
            }
            
            @Override
            public void onFavoriteClick(EPGChannel channel, int position) {
                // Applies the same menu-entry check as the long press.
                if (!PanelConfig.menuItems.contains(
                    categoryIndex == -1 ? categoryId : ((CategoryModel) PurpleApp.vodCache.get(categoryIndex)).getId())) {
                    AppSession.getInstance().updateFavorite(
                        channel.getName(), 
                        false, 
                        new StreamCallback(LiveChannelFragment.this, position, 7)
                    );
                }
            }
        };
        
        // Starts empty; CatchUpEpgCallback2 fills it or clears it, and the EPG tab's catch block
        // clears it.
        epgAdapter = new EpgAdapter(new ArrayList<>());
        // The category list is built over the shared vodCache, and its item events go to a
        // ListenerDispatcher that holds this fragment.
        categoryAdapter = new CategoryAdapter(
            PurpleApp.vodCache, 4, isNonXcSource, new ListenerDispatcher(this, 6));
        
        channelList.setLayoutManager(new LinearLayoutManager(m(), LinearLayoutManager.VERTICAL, false));
        // The list's size does not depend on its content, which lets RecyclerView skip a relayout
        // when the items change.
        channelList.setHasFixedSize(true);
        
        // performClick runs onClick for the groups tab, so the categories adapter is set and the
        // tabs are styled exactly as after a tap.
        if (startTab == 4) {
            groupsContainer.performClick();
        } else {
            channelList.setAdapter(channelAdapter);
            channelList.smoothScrollToPosition(channelIndex);
        }
        
        // Back key-down events are consumed by the shared listener instead of reaching the dialog.
        getDialog().setOnKeyListener(BackKeyListener2.liveBackKeyListener);
        return rootView;
    }

    /**
     * Each style helper changes a single view; every tab case in onClick calls them for all four
     * tabs, so exactly one tab is highlighted at a time.
     */
    public final void unhighlightTab(LinearLayout container) {
        container.setBackgroundResource(com.nornefen.skyvip.R.color.trans_parent);
    }

    public final void colorLabelActive(TextView label) {
        label.setTextColor(Color.parseColor("#F50561"));
    }

    public final void colorLabelInactive(TextView label) {
        label.setTextColor(Color.parseColor("#DADADA"));
    }

    public final void highlightTab(LinearLayout container) {
        container.setBackgroundResource(com.nornefen.skyvip.R.drawable.item_bottom_line);
    }

    public final void tintIconActive(ImageView icon) {
        icon.setColorFilter(Color.parseColor("#F50261"));
    }

    public final void tintIconInactive(ImageView icon) {
        icon.setColorFilter(Color.parseColor("#DADADA"));
    }

    @Override
    public final void onClick(View v) {
        // Each tab case first restyles all four tabs, then loads its data into the shared list.
        switch (v.getId()) {
            case com.nornefen.skyvip.R.id.btn_close: {
                dismissAndRestoreUi();
                break;
            }
            case com.nornefen.skyvip.R.id.ly_channels: {
                // Leaves favorites mode, so later clicks play within the category again.
                favoritesMode = false;
                colorLabelActive(channelsLabel);
                tintIconActive(channelIcon);
                colorLabelInactive(epgLabel);
                tintIconInactive(epgIcon);
                colorLabelInactive(favoriteLabel);
                tintIconInactive(favoriteIcon);
                highlightTab(channelsContainer);
                colorLabelInactive(groupsLabel);
                tintIconInactive(groupsIcon);
                unhighlightTab(epgContainer);
                unhighlightTab(favoriteContainer);
                unhighlightTab(groupsContainer);
                
                // The query runs again instead of reusing channelResults, because the favorites
                // tab may have replaced it.
                channelResults = (categoryIndex == -1 && !categoryId.isEmpty()) 
                    ? AppSession.getInstance().getChannelsByCategoryId(categoryId, isNonXcSource)
                    : AppSession.getInstance().getChannels(
                        (CategoryModel) PurpleApp.vodCache.get(categoryIndex), "", isNonXcSource);
                
                channelAdapter.updateChannels(channelResults);
                // Selects the playing channel again, since the favorites tab cleared the selection
                // with -1.
                channelAdapter.selectPosition(channelIndex);
                channelList.setAdapter(channelAdapter);
                break;
            }
            case com.nornefen.skyvip.R.id.ly_epgs: {
                colorLabelActive(epgLabel);
                tintIconActive(epgIcon);
                colorLabelInactive(channelsLabel);
                tintIconInactive(channelIcon);
                colorLabelInactive(favoriteLabel);
                tintIconInactive(favoriteIcon);
                highlightTab(epgContainer);
                colorLabelInactive(groupsLabel);
                tintIconInactive(groupsIcon);
                unhighlightTab(channelsContainer);
                unhighlightTab(favoriteContainer);
                unhighlightTab(groupsContainer);
                
                // Non-xc sources only get a toast, and the list keeps whatever adapter it showed
                // before.
                if (isNonXcSource) {
                    Toast.makeText(m(), "No EPG", Toast.LENGTH_SHORT).show();
                } else {
                    // The request runs asynchronously. The list switches to epgAdapter at once and
                    // shows its earlier items until CatchUpEpgCallback2 replaces them.
                    try {
                        EpgApiFactory.createService(settings.getServerUrl())
                            .fetchEpgListings(
                                settings.getUsername(), 
                                settings.getPassword(), 
                                streamId
                            )
                            .enqueue(new CatchUpEpgCallback2(this));
                    } catch (Exception e) {
                        Toast.makeText(m(), words.getNo_epg_avaliable(), Toast.LENGTH_SHORT).show();
                        epgAdapter.updateItems(new ArrayList<>());
                    }
                    channelList.setAdapter(epgAdapter);
                }
                break;
            }
            case com.nornefen.skyvip.R.id.ly_fav: {
                favoritesMode = true;
                colorLabelActive(favoriteLabel);
                tintIconActive(favoriteIcon);
                colorLabelInactive(channelsLabel);
                tintIconInactive(channelIcon);
                colorLabelInactive(epgLabel);
                tintIconInactive(epgIcon);
                colorLabelInactive(groupsLabel);
                tintIconInactive(groupsIcon);
                highlightTab(favoriteContainer);
                unhighlightTab(groupsContainer);
                unhighlightTab(channelsContainer);
                unhighlightTab(epgContainer);
                
                // With an empty vodCache the tab is styled, but the list keeps its previous
                // adapter and channelResults is unchanged.
                if (PurpleApp.vodCache.size() > 0) {
                    channelResults = AppSession.getInstance().getChannels(
                        new CategoryModel("fav_id", "Favorite"), "", isNonXcSource);
                    channelAdapter.updateChannels(channelResults);
                    // No row is selected, because channelIndex refers to the category list, not to
                    // the favorites.
                    channelAdapter.selectPosition(-1);
                    channelList.setAdapter(channelAdapter);
                }
                break;
            }
            case com.nornefen.skyvip.R.id.ly_groups: {
                favoritesMode = false;
                colorLabelActive(groupsLabel);
                tintIconActive(groupsIcon);
                colorLabelInactive(channelsLabel);
                tintIconInactive(channelIcon);
                colorLabelInactive(epgLabel);
                tintIconInactive(epgIcon);
                colorLabelInactive(favoriteLabel);
                tintIconInactive(favoriteIcon);
                highlightTab(groupsContainer);
                unhighlightTab(channelsContainer);
                unhighlightTab(epgContainer);
                unhighlightTab(favoriteContainer);
                
                // The adapter is pointed at the current vodCache and refreshed, so categories
                // loaded after the adapter was built also appear.
                groupList = PurpleApp.vodCache;
                categoryAdapter.categories = groupList;
                categoryAdapter.notifyDataSetChanged();
                channelList.setAdapter(categoryAdapter);
                break;
            }
        }
    }

    /**
     * Declares no methods; the fragment casts the instance to LiveChannelListener to reach the
     * player activity.
     */
    public interface LivePlayPresenter {
    }
}
