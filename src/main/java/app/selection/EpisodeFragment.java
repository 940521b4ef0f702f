/*
 * Full-screen dialog showing a horizontal row of episodes, scrolled to the current one and
 * focused. The opener sets episodes, seriesIndex and selectedPosition before the view is built,
 * and the adapter receives them as they are. Touch events on the close button and the see-all
 * text, item events from the adapter and the dialog's keys each go to a shared listener class
 * given this fragment and a mode number.
 */
package app.selection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.skyvip.R;

import app.dialogs.DialogKeyListener;
import app.dialogs.SubtitleTouchListener;
import app.dispatch.ListenerDispatcher;
import app.ui.adapters2.EpisodeAdapter2;

import app.prefs.WordModelsProvider;

import touch.ViewTouchListener;

import java.util.List;

public class EpisodeFragment extends DialogFragment {

    public RecyclerView episodesRecycler;
    public List<EpisodeModel> episodes;
    public EpisodeAdapter2 episodeAdapter;
    public ImageButton closeButton;
    public WordModels wordModels;
    public TextView episodesTitle,seeAllText;
    /**
     * Both are passed to the adapter, and selectedPosition also sets the starting scroll.
     */
    public int seriesIndex,selectedPosition;
    public static final int DEFAULT_MODE=0;
    public EpisodeFragment.OnEpisodeSelectedListener selectionListener;
    public interface OnEpisodeSelectedListener {
        void onSelect(int episodeIndex);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_episode, container, false);
        // Uses getContext(), so unlike the filter dialogs it needs no context field from the
        // opener and has no null check.
        wordModels=WordModelsProvider.getWordModels(getContext());
        episodesTitle = rootView.findViewById(R.id.str_episodes);
        seeAllText = rootView.findViewById(R.id.txt_see_all);
        closeButton = rootView.findViewById(R.id.btn_close);
        episodesRecycler = rootView.findViewById(R.id.recycler_episodes);

        episodesTitle.setText(wordModels.getStr_more_episodes());
        seeAllText.setText(wordModels.getSee_all());
        // The see-all text gets its label and touch listener but starts hidden.
        seeAllText.setVisibility(View.GONE);
        closeButton.setOnTouchListener(new SubtitleTouchListener(this, 2));
        seeAllText.setOnTouchListener(new ViewTouchListener(this, 1));
        episodeAdapter = new EpisodeAdapter2(
                getContext(),
                episodes,
                seriesIndex,
                selectedPosition,
                new ListenerDispatcher(this, 4));
        episodesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        episodesRecycler.setAdapter(episodeAdapter);
        // Brings the selected episode into view, then gives the list focus for key navigation.
        episodesRecycler.scrollToPosition(selectedPosition);
        episodesRecycler.requestFocus();
        // Unlike the filter dialogs, keys here go to a DialogKeyListener in mode 2.
        getDialog().setOnKeyListener(new DialogKeyListener(this, 2));
        return rootView;
    }
}
