/*
 * Lists channels with name, number, logo, and favorite and catch-up markers, in a list or grid
 * layout picked by gridMode. Each bind attaches click, focus and long-click listeners that capture
 * the channel and its position. The long-click path calls onChannelAction with the channel, its
 * position, false and true. The row at selectedPosition shows its name in yellow and the others in
 * white. Every public mutator ends in notifyDataSetChanged, so after any of them all visible rows
 * rebind and pick up the new list or highlight.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.functional.ChannelActionCallback;
import app.dispatch.ChannelFocusListener;
import app.home.ui.ContentClickListener;
import imaging.ImageLoader;
import kotlin.Unit;
import views.ViewInflater;

import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.skyvip.R;

import java.util.List;

public final class EpgChannelAdapter extends RecyclerView.Adapter {
    public List<EPGChannel> channels;
    /**
     * Compared with each bound position, so a value outside 0 to size-1 highlights nothing.
     */
    public int selectedPosition;

    public boolean gridMode;

    public Context context;
    /**
     * Kept public so the listeners built in onBindViewHolder can reach it through the adapter
     * reference they hold.
     */
    public ChannelActionCallback<EPGChannel, Integer, Boolean, Boolean, Unit> onChannelAction;

    @SuppressLint("NotifyDataSetChanged")
    public EpgChannelAdapter(Context context, List<EPGChannel> channels, int selectedPosition, boolean gridMode, ChannelActionCallback<EPGChannel, Integer, Boolean, Boolean, Unit> onChannelAction) {
        this.context = context;
        this.channels = channels;
        this.selectedPosition = selectedPosition;
        this.gridMode = gridMode;
        this.onChannelAction = onChannelAction;
    }

    @Override
    public final int getItemCount() {
        // A null channel list means zero rows.
        return this.channels == null ? 0 : this.channels.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
        EPGChannel channel = channels.get(position);
        viewHolder.nameText.setText(channel.getName());
        viewHolder.numText.setText(String.valueOf(channel.getNum()));

        // Each marker is set both ways, so a recycled holder never shows the previous channel's
        // marker.
        if (channel.isIs_favorite()) {
            viewHolder.favImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.favImage.setVisibility(View.GONE);
        }

        // Only a tv_archive value equal to 1 shows the catch-up marker.
        if (channel.getTv_archive() == 1) {
            viewHolder.catchImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.catchImage.setVisibility(View.GONE);
        }

        // Hands the loader the channel image view, the icon value and the logo view again on each
        // bind, since a recycled holder still holds the previous channel's views.
        ImageLoader.load(this.context, viewHolder.channelImage, channel.getStream_icon(), viewHolder.logoImage);
        viewHolder.itemView.setOnClickListener(new ContentClickListener(this, position, channel, 3));

        viewHolder.itemView.setOnFocusChangeListener(new ChannelFocusListener(this, viewHolder, channel, position, 2));

        // Kind 0 sends the long click to the live-channel branch, which calls onChannelAction with
        // false and true as its last two arguments and consumes the event.
        viewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, channel, position, 0));

        // Only the name color marks the selection here; there is no background or scale change as
        // in the movie and series adapters.
        if (this.selectedPosition == position) {
            viewHolder.nameText.setTextColor(this.context.getResources().getColor(R.color.yellow));
        } else {
            viewHolder.nameText.setTextColor(this.context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.gridMode ? new ChannelViewHolder(ViewInflater.inflate(parent, R.layout.item_live_channel_grid, parent, false)) : new ChannelViewHolder(ViewInflater.inflate(parent, R.layout.item_live_channel, parent, false));
    }

    /**
     * Redraws every row, so the old highlighted row loses yellow and the new one gains it in one
     * pass. For example, moving from 3 to 5 rebinds both rows.
     */
    public final void setSelectedPosition(int selected) {
        this.selectedPosition = selected;
        this.notifyDataSetChanged();
    }

    /**
     * Swaps the list and the highlight together before a single redraw, so no row is bound with
     * the new list and the old index.
     */
    public final void setChannels(List<EPGChannel> epg_channels, int selected) {
        this.channels = epg_channels;
        this.selectedPosition = selected;
        this.notifyDataSetChanged();
    }

    /**
     * Same as setChannels.
     */
    public final void setItems(List<EPGChannel> epg_channels, int selected) {
        setChannels(epg_channels, selected);
    }

    /**
     * Redraws every row: the live results the list shows may have changed order, as the recently
     * viewed channels do when one is watched.
     */
    public final void clear() {
        this.notifyDataSetChanged();
    }

    /**
     * Same as setSelectedPosition.
     */
    public final void selectItem(int selected) {
        setSelectedPosition(selected);
    }

    /**
     * Same as setChannels.
     */
    public final void updateChannels(List<EPGChannel> epg_channels, int selected) {
        setChannels(epg_channels, selected);
    }

    /**
     * Same as clear: a full redraw with no change of state.
     */
    public final void refresh() {
        this.notifyDataSetChanged();
    }

    public static final class ChannelViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView numText;

        public ImageView logoImage;
        public ImageView channelImage;

        public ImageView favImage;
        public ImageView catchImage;

        public ChannelViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.txt_name);
            this.numText = view.findViewById(R.id.txt_num);
            this.channelImage = view.findViewById(R.id.image_channel);
            this.logoImage = view.findViewById(R.id.image_logo);
            this.favImage = view.findViewById(R.id.image_fav);
            this.catchImage = view.findViewById(R.id.image_catch);
        }
    }
}
