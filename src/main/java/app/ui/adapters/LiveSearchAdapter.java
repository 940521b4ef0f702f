/*
 * Shows channel search results as rows of name and logo in a RecyclerView, with the logo loaded by
 * ImageLoader into the row's two image views. Each bind attaches focus, click and touch listeners
 * that capture the row's channel and position. The touch listener is a ChannelTouchListener of
 * kind 0: it highlights the row on press and calls onItemClick with the channel, position and true
 * when the finger lifts.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.ui.ClickActionListener;
import app.home.ui.FocusActionListener;
import imaging.ImageLoader;
import views.ViewInflater;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.skyvip.R;

import java.util.List;

public final class LiveSearchAdapter extends RecyclerView.Adapter<LiveSearchAdapter.LiveSearchViewHolder> {

    public Context context;
    public List<EPGChannel> channels;
    public kotlin.jvm.functions.Function3<EPGChannel, Integer, Boolean, kotlin.Unit> onItemClick;

    public LiveSearchAdapter(
            Context context,
            List<EPGChannel> channels,
            kotlin.jvm.functions.Function3<EPGChannel, Integer, Boolean, kotlin.Unit> onItemClick) {
        this.context = context;
        this.channels = channels;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return channels == null ? 0 : channels.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(LiveSearchViewHolder holder, int position) {
        EPGChannel channel = channels.get(position);
        holder.nameText.setText(channel.getName());
        ImageLoader.loadChannelLogo(context, holder.channelImage, channel.getStream_icon(), holder.logoImage);

        holder.itemView.setOnFocusChangeListener(
                new FocusActionListener(this, channel, position, holder, 3));
        holder.itemView.setOnClickListener(
                new ClickActionListener(this, channel, position, 5));
        // Kind 0 makes ChannelTouchListener cast this adapter and holder to the live search types
        // and report touches through onItemClick.
        holder.itemView.setOnTouchListener(
                new ChannelTouchListener(this, holder, channel, position, 0));
    }

    @Override
    public LiveSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_live_search, parent, false);
        return new LiveSearchViewHolder(view);
    }

    /**
     * ChannelTouchListener also uses this holder, swapping its itemView between the search item
     * and search focused backgrounds on touch.
     */
    public class LiveSearchViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView channelImage;
        public ImageView logoImage;

        public LiveSearchViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt_name);
            channelImage = itemView.findViewById(R.id.image_channel);
            logoImage = itemView.findViewById(R.id.image_logo);
        }
    }
}
