package app.ui.adapters2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.q0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.BaseMediaAdapter;
import app.dispatch.ItemClickListener;
import app.home.ui.ClickActionListener;

import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.skyvip.R;

import views.ViewInflater;

import io.realm.RealmResults;

import java.util.Objects;

import imaging.ImageLoader;

import modes.LayoutModes;

/**
 * Binds live Realm channel results to rows showing number, name, logo and a favorite button, in
 * one of four layouts chosen from layoutMode. The results go to the base adapter for item lookup.
 * A ChannelChangeListener also watches them and redraws the whole list on any change. Selection is
 * off until selectPosition is first called; from then on every bind paints the selected row yellow
 * and the others gray.
 */
public final class ChannelAdapter extends BaseMediaAdapter {

    /**
     * Kept in a field so the instance registered on the results stays reachable from the adapter.
     */
    public final ChannelChangeListener changeListener;
    /**
     * Stays false until selectPosition runs, so earlier binds leave the number and name colors
     * from the layout untouched.
     */
    public boolean selectionActive = false;
    /**
     * -1 means no row has been selected yet.
     */
    public int selectedPosition = -1;
    public Context context;
    public ChannelActionListener listener;
    public int layoutMode;

    @SuppressLint({"NotifyDataSetChanged"})
    public ChannelAdapter(Context context, RealmResults data, int layoutMode) {
        super(data);
        this.context = context;
        this.layoutMode = layoutMode;
        this.changeListener = new ChannelChangeListener(this);
        // With null data no listener is registered and the results are never watched.
        if (data != null) {
            data.addChangeListener(this.changeListener);
            ChannelChangeListener changeListener1 = this.changeListener;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        ChannelHolder channelHolder = (ChannelHolder) holder;
        EPGChannel channel = (EPGChannel) getItem(position);
        channelHolder.nameView.setText(channel.getName());
        channelHolder.numberView.setText(String.valueOf(channel.getNum()));
        if (channel.isIs_favorite()) {
            // Favorites get a pink tint and others white. Both cases set the filter, so a recycled
            // holder never keeps the previous row's tint.
            channelHolder.favoriteButton.setColorFilter(Color.parseColor("#FFE91E63"));
        } else {
            channelHolder.favoriteButton.setColorFilter(Color.parseColor("#ffffff"));
        }
        ImageLoader.loadImage(this.context, channelHolder.channelImage, channel.getStream_icon(), channelHolder.logoView);
        channelHolder.itemView.setOnClickListener(new ClickActionListener(this, position, channel, 6));
        channelHolder.favoriteButton.setOnClickListener(new ItemClickListener(this, channel, position, 4));
        // Once selection is active, each row is painted one way or the other, so recycled holders
        // drop a stale highlight.
        if (this.selectionActive) {

            if (this.selectedPosition == position) {
                channelHolder.numberView.setTextColor(this.context.getResources().getColor(R.color.yellow));
                q0_2.k(this.context, R.color.yellow, channelHolder.nameView);
                // Returns early so the selected row is not repainted gray below.
                return;
            }
            channelHolder.numberView.setTextColor(this.context.getResources().getColor(R.color.gray));
            q0_2.k(this.context, R.color.gray, channelHolder.nameView);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1 gives the list layout, 2 the search layout, 3 the child layout and any other value the
        // grid layout.
        int mode = LayoutModes.ordinal(this.layoutMode);
        if (mode == 1) {
            return new ChannelHolder(ViewInflater.inflate(parent, R.layout.item_channel_list, parent, false));
        } else if (mode == 2) {
            return new ChannelHolder(ViewInflater.inflate(parent, R.layout.item_channel_search, parent, false));
        } else if (mode != 3) {
            return new ChannelHolder(ViewInflater.inflate(parent, R.layout.item_channel_grid, parent, false));
        } else {
            return new ChannelHolder(ViewInflater.inflate(parent, R.layout.item_channel_child, parent, false));
        }
    }

    /**
     * The old and the newly selected rows are redrawn; the old one need not wait to be bound
     * again.
     */
    public final void selectPosition(int position) {
        notifyItemChanged(this.selectedPosition);
        this.selectedPosition = position;
        this.selectionActive = true;
        notifyItemChanged(position);
    }

    /**
     * Triggers a full refresh. Layouts are chosen in onCreateViewHolder, so only holders created
     * after this use the new mode.
     */
    public final void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
        notifyDataSetChanged();
    }

    /**
     * Declares three callbacks, each given the channel and its position.
     */
    public interface ChannelActionListener {
        void onItemClick(EPGChannel channel, int position);

        void onItemLongClick(EPGChannel channel, int position);

        void onFavoriteClick(EPGChannel channel, int position);
    }

    public final class ChannelHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView numberView;
        public ImageView channelImage;
        public ImageView logoView;
        public ImageButton favoriteButton;

        public ChannelHolder(View view) {
            super(view);

            this.nameView = (TextView) view.findViewById(R.id.txt_name);
            this.numberView = (TextView) view.findViewById(R.id.txt_num);
            this.channelImage = (ImageView) view.findViewById(R.id.image_channel);
            this.logoView = (ImageView) view.findViewById(R.id.image_logo);
            this.favoriteButton = view.findViewById(R.id.btn_fav);
        }
    }
}
