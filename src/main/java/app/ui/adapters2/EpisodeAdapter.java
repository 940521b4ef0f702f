/*
 * Binds a season's episodes to rows with an S/E label, a poster, a resume progress bar and a touch
 * handler. Each bind builds a fresh ApiClient, which picks the poster source and supplies the
 * saved resume list that getResumeProgress searches. The resume key is keyPrefix, keyInfix and the
 * episode title joined together. setEpisodes swaps in another season's list and number and redraws
 * everything.
 */
package app.ui.adapters2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.player.xc.model.ResumeModel;
import com.nornefen.skyvip.R;

import java.util.Iterator;
import java.util.List;

import views.ViewInflater;

import app.ui.adapters.ChannelTouchListener;

import api.ApiClient;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import imaging.ImageLoader;

public final class EpisodeAdapter extends RecyclerView.Adapter {

    /**
     * Set only inside onBindViewHolder, so getResumeProgress must not run before the first bind or
     * it fails on null.
     */
    public ApiClient settings;
    public Context context;
    public List<EpisodeModel> episodes;
    public Function2<EpisodeModel, Integer, Unit> onClick;
    public boolean listMode = false;
    /**
     * Zero-based; the label adds 1.
     */
    public int season = 0;

    public String keyInfix = "";

    public String keyPrefix;

    public EpisodeAdapter(Context context, List episodes, boolean isSmall, String keyPrefix, Function2 callback) {


        this.context = context;
        this.episodes = episodes;
        this.listMode = isSmall;
        this.keyPrefix = keyPrefix;
        this.onClick = callback;
    }


    @Override
    public final int getItemCount() {
        List<EpisodeModel> list = this.episodes;
        return list == null ? 0 : list.size();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpisodeHolder episodeHolder = (EpisodeHolder) holder;
        EpisodeModel obj = this.episodes.get(position);
        // Both numbers show 1-based, and the episode number is the row position, not a field of
        // the episode: season 0, position 2 reads "S1 .E3".
        episodeHolder.nameView.setText(String.format("S%d .E%d", Integer.valueOf(season + 1), Integer.valueOf(position + 1)));
        // Must come before the source-type check and the resume lookups below, which both read
        // settings.
        this.settings = new ApiClient(this.context);

        // A source type of "xc", in any letter case, takes the image from the episode's info; any
        // other type uses its stream icon.
        String str = !this.settings.getSourceType().equalsIgnoreCase("xc") ? obj.getStream_icon() : obj.getInfo().getMovie_image();

        Context context = this.context;
        RoundedImageView imageView = episodeHolder.posterView;
        ImageView imageView2 = episodeHolder.logoView;

        ImageLoader.loadImage(context, imageView, str, imageView2);


        // The same lookup runs twice, once for the value and once for visibility. The bar shows
        // only for progress above 0.
        episodeHolder.progressBar.setProgress(getResumeProgress(this.keyPrefix + this.keyInfix + obj.getTitle()));
        if (getResumeProgress(this.keyPrefix + this.keyInfix + obj.getTitle()) > 0) {
            episodeHolder.progressBar.setVisibility(View.VISIBLE);
        } else {
            episodeHolder.progressBar.setVisibility(View.GONE);
        }

        episodeHolder.itemView.setOnTouchListener(new ChannelTouchListener(this, episodeHolder, obj, position, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.listMode ? new EpisodeHolder(ViewInflater.inflate(parent, R.layout.item_episode_all, parent, false)) : new EpisodeHolder(ViewInflater.inflate(parent, R.layout.item_mobile_episode, parent, false));
    }

    /**
     * Scans the resume list in order and returns the pro value of the first entry whose name
     * matches case-insensitively, e.g. "show s1 e3" matches "Show S1 E3". With no match the result
     * is 0.
     */
    public final int getResumeProgress(String name) {
        Iterator it = this.settings.getResumeList().iterator();
        int i = 0;
        while (true) {
            if (it.hasNext()) {
                ResumeModel resumeModel = (ResumeModel) it.next();
                if (resumeModel.getName().equalsIgnoreCase(name)) {
                    i = resumeModel.getPro();
                    break;
                }
            } else {
                break;
            }
        }
        return i;
    }

    /**
     * Replaces the list and the season together so the labels use the new season number, then
     * redraws every row.
     */
    public final void setEpisodes(List list, int season) {
        this.episodes = list;
        this.season = season;
        notifyDataSetChanged();
    }

    public final class EpisodeHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public RoundedImageView posterView;
        public ImageView hoverView;
        public ImageView logoView;
        public ProgressBar progressBar;

        public EpisodeHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.txt_name);
            this.posterView = view.findViewById(R.id.image_episode);
            this.hoverView = view.findViewById(R.id.image_hover);
            this.logoView = view.findViewById(R.id.image_logo);
            this.progressBar = view.findViewById(R.id.seekBar);
        }
    }
}
