/*
 * Shows a season's episodes as tiles with an S/E label, an image and a highlight for the selected
 * episode. The image URL depends on the portal_type string in the "PREF" shared preferences, which
 * is read again on every bind. EpisodeTouchListener handles touches: it shows the hover image
 * while the row is pressed and, on release, calls clickListener with the episode and its position.
 */
package app.ui.adapters2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.skyvip.R;
import views.ViewInflater;
import kotlin.Unit;
import app.functional.ItemCallback;
import imaging.ImageLoader;

import java.util.List;

public final class EpisodeAdapter2 extends RecyclerView.Adapter {
    public List<EpisodeModel> episodes;
    public ItemCallback<EpisodeModel, Integer, Unit> clickListener;
    public Context context;
    /**
     * Zero-based season index; it is displayed plus one.
     */
    public int seasonNumber;
    public int selectedIndex;

    public EpisodeAdapter2(Context context, List<EpisodeModel> episodes, int seasonNumber, int defaultPosition, ItemCallback<EpisodeModel, Integer, Unit> clickListener) {
        this.context = context;
        this.episodes = episodes;
        this.seasonNumber = seasonNumber;
        this.selectedIndex = defaultPosition;
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        return episodes == null ? 0 : episodes.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EpisodeViewHolder holder = (EpisodeViewHolder)viewHolder;
        final EpisodeModel model = episodes.get(position);
        // Season and episode numbers are shown one-based, from the zero-based season index and the
        // row position, so seasonNumber 0 at position 2 reads S1 .E3. The episode's own data does
        // not supply the number.
        holder.titleView.setText(String.format("S%d .E%d", seasonNumber + 1, position + 1));
        new Gson();
        final SharedPreferences prefs = context.getSharedPreferences("PREF", 0);
        String portalType = "";
        // Any exception while reading the preference leaves portalType empty, which selects the
        // stream icon below.
        try {
            portalType = prefs.getString("portal_type", "");
        }catch(final Exception ignored){}

        // Only a portal type equal to xc, ignoring case, uses the movie image from the episode
        // info; every other value uses the stream icon.
        final String option = portalType.equalsIgnoreCase("xc") ? model.getInfo().getMovie_image() : model.getStream_icon();
        ImageLoader.loadImage(context, holder.posterView, option, holder.logoView);
        holder.itemView.setOnTouchListener(new EpisodeTouchListener(this, holder, model, position));
        // The selected episode gets the play icon before its title, a focus request and the
        // focused background. The else branch clears the icon so a recycled view does not keep it.
        if(selectedIndex == position){
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play, 0, 0, 0);
            holder.itemView.requestFocus();
            holder.itemView.setBackgroundResource(R.drawable.item_episode_focused_bg);
        }else{
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.itemView.setBackgroundResource(R.drawable.item_episode_bg);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new EpisodeViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_mobile_episode_play, viewGroup, false));
    }

    public final class EpisodeViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public RoundedImageView posterView;
        public ImageView logoView;
        public ImageView hoverView;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_name);
            posterView = itemView.findViewById(R.id.image_episode);
            logoView = itemView.findViewById(R.id.image_logo);
            hoverView = itemView.findViewById(R.id.image_hover);
        }
    }
}
