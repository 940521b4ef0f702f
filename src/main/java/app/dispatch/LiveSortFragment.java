/*
 * Shows a full-screen dialog for choosing one group name, with a header, OK and Cancel buttons,
 * and labels from WordModelsProvider. Its inputs are set straight on fields by newInstance, not
 * saved in arguments. The list is a GroupListAdapter that starts at selectedIndex and gets a
 * ListenerDispatcher (kind 0) on this fragment as its selection callback. OK and Cancel go to
 * ClickListener2 kind 5 and ClickListener3 kind 3.
 */
package app.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.skyvip.R;

import app.ui.handlers.ClickListener2;
import app.listeners.ClickListener3;

import app.prefs.WordModelsProvider;

import java.util.List;

public class LiveSortFragment extends DialogFragment
{
    public static final int DEFAULT_POSITION;
    public Button okButton;
    public Button cancelButton;
    public TextView headerView;
    public RecyclerView groupList;
    public GroupListAdapter adapter;
    public WordModels labels;
    public int selectedIndex;
    public List<String> groups;
    public SortListener sortListener;
    public String header;
    public Context context;
    public boolean useLandscapeLayout;
    
    /**
     * A fragment made with the bare constructor instead keeps a null context and dismisses itself
     * when its view is created.
     */
    public static LiveSortFragment newInstance(final Context context, final List<String> groups, final int selectedIndex, final String header, final boolean useLandscapeLayout, final SortListener sortListener) {
        final LiveSortFragment fragment = new LiveSortFragment();
        fragment.context = context;
        fragment.groups = groups;
        fragment.selectedIndex = selectedIndex;
        fragment.header = header;
        fragment.useLandscapeLayout = useLandscapeLayout;
        fragment.sortListener = sortListener;
        return fragment;
    }
    
    public LiveSortFragment() {
        // Defaults used until newInstance overrides them; labels is replaced again in
        // onCreateView.
        this.labels = new WordModels();
        this.selectedIndex = 0;
        this.header = "";
        this.useLandscapeLayout = true;
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The style has to be set here, before the dialog is built, to take effect.
        this.setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Recreated by the system, the dialog has lost the fields its opener set, so it closes.
        if (this.context == null) {
            this.dismissAllowingStateLoss();
            return null;
        }
        // useLandscapeLayout picks between the two layouts, and both must contain the button,
        // header and list ids looked up below.
        final View inflate = layoutInflater.inflate(this.useLandscapeLayout ? R.layout.fragment_live_sort : R.layout.fragment_mobile_live_sort, viewGroup, false);
        this.labels = WordModelsProvider.forContext(this.context);
        this.okButton = (Button)inflate.findViewById(R.id.btn_ok);
        this.cancelButton = (Button)inflate.findViewById(R.id.btn_cancel);
        this.headerView = (TextView)inflate.findViewById(R.id.txt_header);
        this.groupList = (RecyclerView)inflate.findViewById(R.id.recyclerGroups);
        this.okButton.setText(this.labels.getOk());
        this.cancelButton.setText(this.labels.getCancel());
        this.headerView.setText(this.header);
        final List<String> groups = this.groups;
        final int selectedIndex = this.selectedIndex;
        // The dispatcher holds this fragment and is passed to the adapter with the groups and the
        // starting index.
        final ListenerDispatcher listenerDispatcher = new ListenerDispatcher(this, 0);
        this.adapter = new GroupListAdapter(groups, selectedIndex, listenerDispatcher);
        final RecyclerView groupList = this.groupList;
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        groupList.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        this.groupList.setAdapter(this.adapter);
        // Scrolls to the starting choice and gives the list focus, so key navigation starts inside
        // it.
        this.groupList.smoothScrollToPosition(this.selectedIndex);
        this.groupList.requestFocus();
        this.okButton.setOnClickListener(new ClickListener2(this, 5));
        this.cancelButton.setOnClickListener(new ClickListener3(this, 3));
        return inflate;
    }
    
    static {
        DEFAULT_POSITION = 0;
    }
    
    public interface SortListener
    {
        /**
         * Receives the index of the chosen group.
         */
        void onSortSelected(int index);
    }
}
