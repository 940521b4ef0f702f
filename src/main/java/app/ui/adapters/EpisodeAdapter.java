/*
 * Shows a list of episodes in a RecyclerView. Each row has a number, title and plot, a thumbnail
 * loaded through Glide, and a bar of saved playback progress. Progress is looked up by a key built
 * from keyPrefix, keySuffix and the episode title, and matched against the resume records of the
 * ApiClient made in the constructor. updateData swaps the list and suffix together and rebinds
 * every row. Focus and click on a row are handed to listener objects built on each bind with the
 * adapter, episode and position.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.home.ui.ClickActionListener;
import app.home.ui.FocusActionListener;
import views.ViewInflater;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.player.xc.model.ResumeModel;
import com.nornefen.skyvip.R;

import java.util.List;

public final class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder> {

    public Context context;
    public List<EpisodeModel> episodes;
    /**
     * Joined with the episode title to form the resume key; e.g. prefix "P", suffix "S" and title
     * "Ep 1" give "PSEp 1".
     */
    public String keyPrefix, keySuffix;
    public kotlin.jvm.functions.Function3<EpisodeModel, Integer, Boolean, kotlin.Unit> onItemClick;
    public ApiClient resumeStore;

    public EpisodeAdapter(
            Context context,
            List<EpisodeModel> episodes,
            String keyPrefix,
            String keySuffix,
            kotlin.jvm.functions.Function3<EpisodeModel, Integer, Boolean, kotlin.Unit> onItemClick) {
        this.context = context;
        this.episodes = episodes;
        this.keyPrefix = keyPrefix;
        this.keySuffix = keySuffix;
        this.onItemClick = onItemClick;
        this.resumeStore = new ApiClient(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return episodes == null ? 0 : episodes.size();
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder holder, int position) {
        // The number, title and plot are set on each bind, so a recycled row never keeps text from
        // another episode.
        EpisodeModel episode = episodes.get(position);
        holder.textViewNumber.setText(episode.getEpisode_num());
        holder.textviewName.setText(episode.getTitle());

        // With no info object the plot text is left empty. A recycled row then never shows
        // the previous episode's plot.
        holder.textViewDescription.setText("");
        if (episode.getInfo() != null) {
            holder.textViewDescription.setText(episode.getInfo().getPlot());
        }

        RequestBuilder<?> requestBuilder;
        // A non-empty image URL is loaded with the episode icon as placeholder while loading and
        // as fallback on error; a missing or empty URL loads the icon itself.
        if (episode.getInfo() != null
                && episode.getInfo().getMovie_image() != null
                && !episode.getInfo().getMovie_image().isEmpty()) {
            requestBuilder = (RequestBuilder<?>) ((RequestBuilder<?>) Glide.with(context)
                    .load(episode.getInfo().getMovie_image())
                    .error(R.drawable.episode_icon))
                    .placeholder(R.drawable.episode_icon);
        } else {
            requestBuilder = (RequestBuilder<?>) Glide.with(context)
                    .load(R.drawable.episode_icon)
                    .error(R.drawable.episode_icon);
        }
        requestBuilder.into(holder.imageViewLogo);

        // The same key is looked up twice, and each lookup is a full scan of the resume records.
        // The bar is shown only for progress above 0, so an episode with no record or a stored 0
        // has its bar hidden.
        holder.seekBar.setProgress(
                findProgress(keyPrefix + keySuffix + episode.getTitle()));
        holder.seekBar.setVisibility(
                findProgress(keyPrefix + keySuffix + episode.getTitle()) > 0
                        ? View.VISIBLE
                        : View.GONE);

        // Listeners are made anew on each bind, so they carry this row's current episode and
        // position rather than those of an earlier binding of the recycled view.
        holder.itemView.setOnFocusChangeListener(
                new FocusActionListener(this, episode, position, holder, 2));
        holder.itemView.setOnClickListener(
                new ClickActionListener(this, episode, position, 4));
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_episode, parent, false);
        return new EpisodeViewHolder(view);
    }

    public class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageViewLogo;
        public TextView textviewName;
        public TextView textViewNumber;
        public TextView textViewDescription;
        public ProgressBar seekBar;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            imageViewLogo = (ImageView) itemView.findViewById(R.id.image_logo);
            textviewName = (TextView) itemView.findViewById(R.id.txt_name);
            textViewNumber = (TextView) itemView.findViewById(R.id.txt_num);
            textViewDescription = (TextView) itemView.findViewById(R.id.txt_description);
            seekBar = (ProgressBar) itemView.findViewById(R.id.seekbar);
        }
    }

    // Stored playback progress for the given key, or 0 when nothing is saved.
    public int findProgress(String key) {
        // Keys match without regard to case, and the first matching record wins if several share a
        // name.
        for (ResumeModel item : resumeStore.getResumeModels()) {
            if (item.getName().equalsIgnoreCase(key)) {
                return item.getPro();
            }
        }
        return 0;
    }

    /**
     * Setting the suffix with the list keeps the resume keys in step with the new episodes.
     * notifyDataSetChanged rebinds every visible row, so progress and text are refreshed.
     */
    public void updateData(List<EpisodeModel> episodes, String keySuffix) {
        this.episodes = episodes;
        this.keySuffix = keySuffix;
        notifyDataSetChanged();
    }
}
