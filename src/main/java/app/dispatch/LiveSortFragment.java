package app.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.l_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.skyvip.R;

import listeners.ActionClickListener;
import listeners.ButtonClickListener;

import words.WordModelsProvider;

import java.util.List;

public class LiveSortFragment extends l_2
{
    /**
     * Fixed at 0 and unused in this class.
     */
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
     * Fields are set directly rather than through arguments, so they are lost if the system
     * recreates the fragment.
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
        this.labels = new WordModels();
        this.selectedIndex = 0;
        this.header = "";
        // Defaults to the landscape layout when built without newInstance.
        this.useLandscapeLayout = true;
    }
    
    @Override
    public final void C(final Bundle bundle) {
        super.C(bundle);
        this.i0();
    }
    
    @Override
    public final View D(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(this.useLandscapeLayout ? R.layout.fragment_live_sort : R.layout.fragment_mobile_live_sort, viewGroup, false);
        // Labels come from the context passed to newInstance, so that must be set before the view
        // is created.
        this.labels = WordModelsProvider.forContext(this.context);
        this.okButton = (Button)inflate.findViewById(R.id.btn_ok);
        this.cancelButton = (Button)inflate.findViewById(R.id.btn_cancel);
        this.headerView = (TextView)inflate.findViewById(R.id.txt_header);
        this.groupList = (RecyclerView)inflate.findViewById(R.id.recyclerGroups);
        this.okButton.setText(this.labels.getOk());
        this.cancelButton.setText(this.labels.getCancel());
        this.headerView.setText(this.header);
        this.m();
        final List<String> groups = this.groups;
        final int selectedIndex = this.selectedIndex;
        // Dispatcher kind 0 routes group selection back to this fragment.
        final ListenerDispatcher listenerDispatcher = new ListenerDispatcher(this, 0);
        this.adapter = new GroupListAdapter(groups, selectedIndex, listenerDispatcher);
        final RecyclerView groupList = this.groupList;
        this.m();
        // 1 is the vertical orientation.
        groupList.setLayoutManager(new LinearLayoutManager(1));
        this.groupList.setAdapter(this.adapter);
        // Scrolls to the preselected group before the list takes focus.
        this.groupList.i0(this.selectedIndex);
        this.groupList.requestFocus();
        // OK and Cancel use separate listener classes, each with its own kind.
        this.okButton.setOnClickListener(new ActionClickListener(this, 5));
        this.cancelButton.setOnClickListener(new ButtonClickListener(this, 3));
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
