/*
 * Shows subtitle track names in a full-screen list dialog and reports which one is chosen.
 * newInstance stores the context, tracks, starting index and listener in fields. onCreateView
 * builds a GroupListAdapter over the tracks with an ActionCallback of kind 3. On a click, that
 * callback dismisses the dialog, stores selectedIndex and calls trackListener. These fields are
 * not saved to the bundle, so a recreated instance finds context null and closes itself.
 */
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

import app.listeners.ClickListener3;
import app.dispatch.GroupListAdapter;
import app.prefs.WordModelsProvider;

import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.skyvip.R;

import java.util.List;

public class SubtitleTrackFragment extends DialogFragment {
	public static final int DEFAULT_VALUE = 0;
	/**
	 * Receives the position in tracks of the row the user picked.
	 */
	public interface OnTrackSelectedListener {
        void onIndexSelected(int index);
    }
	public SubtitleTrackFragment.OnTrackSelectedListener trackListener;
	
	public WordModels wordModels = new WordModels();
	
	public TextView headerText;
	public RecyclerView groupList;
	public List<String> tracks;
	public GroupListAdapter groupAdapter;
	
	/**
	 * Marks the row highlighted and scrolled to on opening; a click overwrites it.
	 */
	public int selectedIndex = 0;
	public Context context;
	
	/**
	 * Use this factory instead of the constructor, because onCreateView needs the context it
	 * assigns.
	 */
	public static SubtitleTrackFragment newInstance(Context cxt, List<String> tracks, int selectedIndex, SubtitleTrackFragment.OnTrackSelectedListener itemCallback) {
        SubtitleTrackFragment fragment = new SubtitleTrackFragment();
		fragment.context = cxt;
		fragment.tracks = tracks;
		fragment.selectedIndex = selectedIndex;
		fragment.trackListener = itemCallback;
		return fragment;
    }
	
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }
	
	@Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Recreated by the system, the dialog has lost the fields its opener set, so it closes.
		if (this.context == null) {
			this.dismissAllowingStateLoss();
			return null;
		}
		View view = inflater.inflate(R.layout.fragment_subtitle_track, container, false);

		wordModels = WordModelsProvider.getWordModels(context);
		
		headerText = (TextView) view.findViewById(R.id.txt_header);
		groupList = (RecyclerView) view.findViewById(R.id.recyclerGroups);
		
		headerText.setText(wordModels.getSubtitle());
		
		ActionCallback cb = new ActionCallback(this, 3);
		groupAdapter = new GroupListAdapter(tracks, selectedIndex, cb);
		groupList.setLayoutManager(new LinearLayoutManager(getContext()));
		groupList.setAdapter(groupAdapter);
		// The list opens scrolled to the current track and takes focus, so key navigation starts
		// on it.
		groupList.scrollToPosition(selectedIndex);
		groupList.requestFocus();
		
		// Tapping the background closes through ClickListener3 kind 10 only on non-TV devices; TV
		// devices get no background listener.
		if (!WordModelsProvider.isTvDevice(context)) {
			View bgView = view.findViewById(R.id.view_click);
			bgView.setOnClickListener(new ClickListener3(this, 10));
		}
		
		return view;
    }
	
	
}
