/*
 * Shows episodes in a RecyclerView with a title, a cover image and a play icon. Each bind picks a
 * title, then reads the portal type from the "PREF" shared preferences to choose the image source.
 * It hands loading to ImageLoader and attaches click and focus listeners. The row at
 * focusedPosition requests focus and shows the play icon. seasonIndex only affects fallback
 * titles.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.ui.ClickActionListener;
import app.home.ui.NativeFocusListener;

import views.ViewInflater;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.skyvip.R;

import kotlin.Unit;

import app.functional.ItemActionCallback;

import imaging.ImageLoader;

import java.util.List;

public final class CatchupEpisodeAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Set to -1 by the constructor, so no row takes focus until a caller sets it.
     */
    public int focusedPosition;
    public List<EpisodeModel> items;
    public ItemActionCallback<EpisodeModel, Integer, Boolean, Unit> onItemSelected;
    /**
     * Zero-based; fallback titles show it one higher.
     */
    public int seasonIndex;

    public CatchupEpisodeAdapter(Context context, List list, ItemActionCallback itemActionCallback) {
        this.context = context;
        this.items = list;
        this.focusedPosition = -1;
        this.onItemSelected = itemActionCallback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List<EpisodeModel> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @SuppressLint({"ClickableViewAccessibility"})
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CatchupEpisodeViewHolder catchupEpisodeViewHolder = (CatchupEpisodeViewHolder) viewHolder;
        EpisodeModel episodeModel = this.items.get(position);
        if (episodeModel.getTitle() == null || episodeModel.getTitle().isEmpty()) {
            // A null or empty title falls back to one-based numbers: seasonIndex 0 at position 2
            // gives "S1 .E3".
            catchupEpisodeViewHolder.titleView.setText(String.format("S%d .E%d", Integer.valueOf(this.seasonIndex + 1), Integer.valueOf(position + 1)));
        } else {
            catchupEpisodeViewHolder.titleView.setText(episodeModel.getTitle());
        }
        Context context = this.context;
        new Gson();
        // Mode 0 is Context.MODE_PRIVATE. The preference is read again on every bind.
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREF", 0);
        String portalType = "";
        // Any exception while reading keeps the default, which is not "xc", so the stream icon is
        // used.
        try {
            portalType = sharedPreferences.getString("portal_type", "");
        } catch (Exception ignored) {
        }
        // The movie image from the episode info is used only when the portal type equals "xc"
        // ignoring case and info is present. For example, portal "XC" with null info still falls
        // back to stream_icon.
        String stream_icon = !portalType.equalsIgnoreCase("xc") || episodeModel.getInfo() == null
                ? episodeModel.getStream_icon()
                : episodeModel.getInfo().getMovie_image();
        ImageLoader.load(this.context, catchupEpisodeViewHolder.coverView, stream_icon, catchupEpisodeViewHolder.logoView);
        catchupEpisodeViewHolder.itemView.setOnClickListener(new ClickActionListener(this, episodeModel, position, 1));
        catchupEpisodeViewHolder.itemView.setOnFocusChangeListener(new NativeFocusListener(this, episodeModel, position, catchupEpisodeViewHolder, 1));
        // The matching row gets VISIBLE (0) and returns early. Every other row is set to GONE (8),
        // which clears the icon a recycled view may still show.
        if (this.focusedPosition == position) {
            catchupEpisodeViewHolder.itemView.requestFocus();
            catchupEpisodeViewHolder.playIcon.setVisibility(0);
            return;
        }
        catchupEpisodeViewHolder.playIcon.setVisibility(8);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CatchupEpisodeViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_episode_play, viewGroup, false));
    }

    public final class CatchupEpisodeViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView coverView;
        public RoundedImageView logoView;
        public ImageView playIcon;
        public TextView titleView;

        public CatchupEpisodeViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.txt_name);
            this.coverView = (RoundedImageView) view.findViewById(R.id.image_episode);
            this.logoView = (RoundedImageView) view.findViewById(R.id.image_logo);
            this.playIcon = (ImageView) view.findViewById(R.id.image_play);
        }
    }
}
