/*
 * Handles touch gestures for rows of two kinds of list adapters, chosen by the kind value given at
 * construction. The adapter, holder, item and position of one bound row are captured once. On each
 * event they are cast to the types of the chosen branch: a live search row, or a row of the
 * EpisodeAdapter imported from app.ui.adapters2, which takes precedence over the same-named class
 * in this package. Pressing shows a highlight, and lifting or cancelling removes it. Lifting also
 * reports the row to the adapter's callback.
 */
package app.ui.adapters;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters2.EpisodeAdapter;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.skyvip.R;

import io.realm.RealmObject;

import java.util.Objects;

public final class ChannelTouchListener implements View.OnTouchListener {
    /**
     * The adapter, holder and item must match the branch that kind picks, or the casts in onTouch
     * throw ClassCastException.
     */
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final RealmObject item;
    public final int position;
    public final int kind;

    public ChannelTouchListener(
            RecyclerView.Adapter adapter,
            RecyclerView.ViewHolder holder,
            RealmObject item,
            int position,
            int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

@Override
public final boolean onTouch(View v, MotionEvent event) {
    boolean state = false;
    // kind 0 serves live search rows, every other kind serves episode rows
    switch (kind) {
        case 0: {
            LiveSearchAdapter liveSearchAdapter = (LiveSearchAdapter) this.adapter;
            LiveSearchAdapter.LiveSearchViewHolder holder = (LiveSearchAdapter.LiveSearchViewHolder) this.holder;
            EPGChannel epgChannel = (EPGChannel) this.item;
            int position = this.position;
            Objects.requireNonNull(liveSearchAdapter);
            // Action 3 is ACTION_CANCEL: the gesture was taken away, so only the highlight is
            // cleared and no click is reported.
            if (event.getAction() == 3) {
                holder.itemView.setBackgroundResource(R.drawable.search_item_bg);
            }

            // Action 0 is ACTION_DOWN, and returning true for it consumes the gesture so the later
            // events reach this listener. Action 1 is ACTION_UP, which clears the highlight and
            // passes the channel and position to onItemClick with true; it returns false.
            if (event.getAction() == 0) {
                holder.itemView.setBackgroundResource(R.drawable.search_focused_bg);
                state = true;
            } else if (event.getAction() == 1) {
                holder.itemView.setBackgroundResource(R.drawable.search_item_bg);
                liveSearchAdapter.onItemClick.invoke(epgChannel, position, true);
            }
            break;
        }
        default: {
            EpisodeAdapter episodeAdapter = (EpisodeAdapter) this.adapter;
            EpisodeAdapter.EpisodeHolder holder = (EpisodeAdapter.EpisodeHolder) this.holder;
            EpisodeModel episodeModel = (EpisodeModel) this.item;
            int position = this.position;
            Objects.requireNonNull(episodeAdapter);
            if (event.getAction() == 3) {
                holder.hoverView.setVisibility(View.GONE);
            }

            // Same pattern as the live search branch: the hover view is shown on press and hidden
            // on up or cancel, and on up the episode and position go to onClick.
            if (event.getAction() == 0) {
                holder.hoverView.setVisibility(View.VISIBLE);
                state = true;
            } else if (event.getAction() == 1) {
                holder.hoverView.setVisibility(View.GONE);
                episodeAdapter.onClick.invoke(episodeModel, position);
            }
            break;
        }
    }
    return state;
}
}
