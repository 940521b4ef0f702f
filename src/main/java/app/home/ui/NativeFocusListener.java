/*
 * Reacts to focus changes on rows of catch-up episode, program, home live and series lists. It
 * calls the adapter's selection callback and switches the row's focused look on and off. Modes 1,
 * 2 and 3 name the first three lists; every other value, including 0, is handled as a
 * SeriesAdapter2 row. The fields are set by the constructor and read on each focus change; they
 * are public and not final, so a caller can point a listener at another row.
 */
package app.home.ui;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.CatchupEpisodeAdapter;
import app.ui.adapters.HomeLiveAdapter;
import app.ui.adapters.ProgramAdapter;
import app.ui.adapters.SeriesAdapter2;

import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.model.CatchUpEpg;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.player.xc.model.SeriesModel;
import com.nornefen.skyvip.R;

/**
 * Focus listener with the same fields as FocusActionListener; mode selects the adapter, item and
 * view holder types, and any value above 3 is treated as SeriesAdapter2.
 */
public final class NativeFocusListener implements View.OnFocusChangeListener {

    /**
     * Must be the adapter class that matches mode, as must item and holder, or the casts in
     * onFocusChange fail.
     */
    public RecyclerView.Adapter adapter;
    public Object item;
    public int position;
    public RecyclerView.ViewHolder holder;
    public int mode;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus reports the row's item with false, so the callback can tell focus from a
        // click, which passes true.
        switch (mode) {
            case 1: {
                CatchupEpisodeAdapter episodes = (CatchupEpisodeAdapter) adapter;
                CatchupEpisodeAdapter.CatchupEpisodeViewHolder episodeHolder = (CatchupEpisodeAdapter.CatchupEpisodeViewHolder) holder;
                if (hasFocus) {
                    // The focused row is the one a rebind gives focus and the play icon back to.
                    episodes.focusedPosition = position;
                    episodes.onItemSelected.invoke((EpisodeModel) item, position, false);
                    // The play icon shows only on the focused episode row and is hidden when focus
                    // leaves.
                    episodeHolder.playIcon.setVisibility(View.VISIBLE);
                } else {
                    episodeHolder.playIcon.setVisibility(View.GONE);
                }
                break;
            }
            case 2: {
                ProgramAdapter programs = (ProgramAdapter) adapter;
                if (hasFocus) {
                    programs.onItemSelected.invoke((CatchUpEpg) item, position, false);
                    // Program rows use literal colours rather than drawables: one while focused,
                    // another on blur.
                    holder.itemView.setBackgroundColor(Color.parseColor("#2e2f2f"));
                } else {
                    holder.itemView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                }
                break;
            }
            case 3: {
                HomeLiveAdapter channels = (HomeLiveAdapter) adapter;
                HomeLiveAdapter.HomeLiveViewHolder channelHolder = (HomeLiveAdapter.HomeLiveViewHolder) holder;
                if (hasFocus) {
                    channels.onItemClick.invoke((EPGChannel) item, position, false);
                    // Uses the same drawables and colours as HomeChannelAdapter rows, so the two
                    // home lists look alike when focused.
                    channelHolder.itemView.setBackgroundResource(R.drawable.round_home_focused_bg);
                    channelHolder.nameText.setTextColor(channels.context.getResources().getColor(R.color.white));
                } else {
                    channelHolder.itemView.setBackgroundResource(R.drawable.round_home_bg);
                    channelHolder.nameText.setTextColor(channels.context.getResources().getColor(R.color.text_color));
                }
                break;
            }
            default: {
                SeriesAdapter2 series = (SeriesAdapter2) adapter;
                SeriesAdapter2.SeriesViewHolder seriesHolder = (SeriesAdapter2.SeriesViewHolder) holder;
                if (hasFocus) {
                    series.onItemClick.invoke((SeriesModel) item, position, false);
                    seriesHolder.itemView.setBackgroundResource(R.drawable.round_home_focused_bg);
                    // nameText's selected state follows focus: set true here and false on blur.
                    seriesHolder.nameText.setSelected(true);
                    seriesHolder.nameText.setTextColor(series.context.getResources().getColor(R.color.white));
                } else {
                    seriesHolder.itemView.setBackgroundResource(R.drawable.round_home_bg);
                    seriesHolder.nameText.setSelected(false);
                    seriesHolder.nameText.setTextColor(series.context.getResources().getColor(R.color.text_color));
                }
                break;
            }
        }
    }

    /**
     * Only stores the arguments; nothing is validated until a focus change casts them.
     */
    public NativeFocusListener(RecyclerView.Adapter adapter, Object item, int position, RecyclerView.ViewHolder holder,
                               int mode) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
        this.mode = mode;
    }

}
