package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers.ClickListener;
import app.dispatch.GroupListAdapter;
import app.prefs.WordModelsProvider;

import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.skyvip.R;

import java.util.List;

/**
 * Single-choice list dialog; the header shows the audio track or resolution wording depending on
 * displayMode.
 */
public class TrackSelectFragment extends DialogFragment {
    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int instanceCount = 0;
    // Block: Instance variables
    public Context context;
    public TextView headerText;
    public GroupListAdapter trackAdapter;
    public List<String> tracks;
    public int selectedPosition = 0;
    /**
     * Starts at 0 (audio track header), but newInstance sets it to 1, so instances built there
     * show the resolution header.
     */
    public int displayMode = 0;
    public RecyclerView recyclerView;
    public TrackChoiceListener trackListener;
    /**
     * Replaced in the view factory by the words for the current context; this default only covers
     * access before that.
     */
    public WordModels wordModels = new WordModels();

    // Block: Static factory method for creating fragment
    public static TrackSelectFragment newInstance(Context context, List<String> tracks, int selectedPosition, TrackChoiceListener trackListener) {
        TrackSelectFragment fragment = new TrackSelectFragment();
        // Context and list are held as plain fields, not arguments, so they are absent if the
        // system re-creates the fragment itself.
        fragment.context = context;
        fragment.tracks = tracks;
        fragment.selectedPosition = selectedPosition;
        fragment.trackListener = trackListener;
        // Selects the resolution header in the view factory.
        fragment.displayMode = 1;
        return fragment;
    }

    // Block: Fragment lifecycle method
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    // Block: Inflate the fragment layout
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated by the system, the dialog has lost the fields its opener set, so it closes.
        if (this.context == null) {
            this.dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_audio_track, container, false);
        wordModels = WordModelsProvider.getWordModels(context);
        headerText = view.findViewById(R.id.txt_header);
        recyclerView = view.findViewById(R.id.recyclerGroups);

        // Block: Click listener for the view_click area
        view.findViewById(R.id.view_click).setOnClickListener(new ClickListener(this, 3));

        // Block: Set header text based on display mode
        if (displayMode == 0) {
            headerText.setText(wordModels.getAudio_track());
        } else {
            headerText.setText(wordModels.getResolution());
        }

        // Block: Initialize track adapter and layout manager
        // selectedPosition is both the adapter's checked row and the row scrolled to below, so it
        // must be a valid index into tracks.
        trackAdapter = new GroupListAdapter(tracks, selectedPosition, new DialogActionListener(this, 0));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(trackAdapter);
        // Brings the preselected row into view before focus is requested.
        recyclerView.scrollToPosition(selectedPosition);
        recyclerView.requestFocus();
        return view;
    }

    // Block: Inner interface for track selection callback
    public interface TrackChoiceListener {
        void onSortSelected(int i);
    }
}
