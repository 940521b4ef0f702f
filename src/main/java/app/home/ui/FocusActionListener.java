/*
 * Updates a row's look and reports the row to its adapter when focus enters or leaves it. Mode
 * picks the adapter, item and view holder classes; any value other than 0, 1 and 2 is handled as a
 * LiveSearchAdapter row. On gaining focus, each branch first calls the adapter's callback with
 * false, then applies the focused background. Losing focus restores the plain background.
 */
package app.home.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.CategoryAdapter;
import app.ui.adapters.EpisodeAdapter;
import app.ui.adapters.LiveSearchAdapter;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.skyvip.R;

import java.util.Objects;

public final class FocusActionListener implements View.OnFocusChangeListener {
    public final int mode;
    public final RecyclerView.Adapter target;
    public final Object item;
    public final int position;
    /**
     * The view holder bound for item at position; its class must match mode or the cast in
     * onFocusChange fails.
     */
    public final RecyclerView.ViewHolder holder;

    public FocusActionListener(RecyclerView.Adapter obj,
                        Object item, int position
            , RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.target = obj;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            case 0:
                HomeChannelAdapter s1 = (HomeChannelAdapter) target;

                int i = position;
                EPGChannel i1 = (EPGChannel) item;
                HomeChannelAdapter.HomeChannelViewHolder i2 = (HomeChannelAdapter.HomeChannelViewHolder) holder;
                Objects.requireNonNull(s1);
                if (hasFocus) {
                    s1.onChannelAction.invoke(i1, i, false);
                    i2.itemView.setBackgroundResource(R.drawable.round_home_focused_bg);
                    // White on focus and text_color otherwise are the same values
                    // HomeChannelAdapter.onBindViewHolder sets for selected and plain rows, so
                    // focus and a rebind give the same look.
                    i2.titleView.setTextColor(s1.context.getResources().getColor(R.color.white));
                } else {
                    i2.itemView.setBackgroundResource(R.drawable.round_home_bg);
                    i2.titleView.setTextColor(s1.context.getResources().getColor(R.color.text_color));
                }
                return;
            case 1:
                final CategoryAdapter s2 = (CategoryAdapter) target;
                CategoryModel m = (CategoryModel) item;
                final int i3 = position;
                CategoryAdapter.CategoryViewHolder c = (CategoryAdapter.CategoryViewHolder) holder;

                if (hasFocus) {
                    s2.onCategoryAction.invoke(m, i3, false);
                    // gridMode picks between grid and list drawables in both states, so the
                    // focused and plain looks stay in one layout style.
                    if (s2.gridMode)
                        c.itemView.setBackgroundResource(R.drawable.item_channel_grid_selected_bg);
                    else
                        c.itemView.setBackgroundResource(R.drawable.live_teim_focus_bg);
                } else {
                    if (s2.gridMode)
                        c.itemView.setBackgroundResource(R.drawable.item_channel_grid_bg);
                    else
                        c.itemView.setBackgroundResource(R.color.item_channel_bg);
                }
                return;
            case 2:
                final EpisodeAdapter s3 = (EpisodeAdapter) target;
                EpisodeModel m2 = (EpisodeModel) item;
                final int i4 = position;
                EpisodeAdapter.EpisodeViewHolder e = (EpisodeAdapter.EpisodeViewHolder) holder;

                Objects.requireNonNull(s3);
                if (hasFocus) {
                    s3.onItemClick.invoke(m2, i4, false);
                    e.itemView.setBackgroundResource(R.drawable.item_season_selected_bg);
                    // Watch progress is looked up under keyPrefix + keySuffix + episode title. On
                    // focus, the seek bar is made visible only when that value is above zero;
                    // otherwise it is left as it was.
                    int progressMillis = s3.findProgress(s3.keyPrefix + s3.keySuffix + m2.getTitle());
                    if (progressMillis <= 0) return;
                    e.seekBar.setVisibility(View.VISIBLE);
                } else {
                    e.itemView.setBackgroundResource(R.drawable.item_season_bg);
                    int progressMillis = s3.findProgress(s3.keyPrefix + s3.keySuffix + m2.getTitle());
                    // On blur, zero or negative progress hides the seek bar and positive progress
                    // keeps it visible.
                    if (progressMillis <= 0) {
                        e.seekBar.setVisibility(View.GONE);
                        return;
                    }
                    e.seekBar.setVisibility(View.VISIBLE);
                }
                return;
            default:
                // Any mode other than 0, 1 and 2 is treated as a live search row.
                final LiveSearchAdapter s4 = (LiveSearchAdapter) target;
                EPGChannel m3 = (EPGChannel) item;
                final int i5 = position;
                final LiveSearchAdapter.LiveSearchViewHolder v1 = (LiveSearchAdapter.LiveSearchViewHolder) holder;

                Objects.requireNonNull(s4);
                if (hasFocus) {
                    s4.onItemClick.invoke(m3, i5, false);
                    v1.itemView.setBackgroundResource(R.drawable.search_focused_bg);
                } else {
                    v1.itemView.setBackgroundResource(R.drawable.search_item_bg);
                }
        }    }
}
