package app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.CallbackDispatcher;
import app.ui.adapters.CatchUpAdapter;

import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.model.CatchUpEpg;
import com.nornefen.skyvip.R;

import java.util.List;

/**
 * One day's tab of the catch-up detail screen: the programmes of that day for one stream; a click
 * on an archived programme opens the catch-up player on it.
 */
public class CatchUpEpgFragment extends Fragment {
    public Context context;
    public List<CatchUpEpg> epgModel;
    public int streamId;
    public WordModels words;
    public RecyclerView recyclerView;
    public CatchUpAdapter adapter;

    /**
     * The system recreates fragments through this empty constructor; such an instance has none of
     * the fields that newInstance sets.
     */
    public CatchUpEpgFragment() {

    }

    /**
     * The context is stored directly; onCreateView builds the list from it, so this factory must
     * be used.
     */
    public static CatchUpEpgFragment newInstance(Context context, List epgModel, int streamId, WordModels words) {
        CatchUpEpgFragment fragment = new CatchUpEpgFragment();
        fragment.context = context;
        fragment.epgModel = epgModel;
        fragment.streamId = streamId;
        fragment.words = words;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_catch_up_epg, container, false);
        recyclerView = view.findViewById(R.id.recycler);
        // Kind 24 is the catch-up branch of CallbackDispatcher: it starts the archive player for
        // the clicked programme.
        adapter = new CatchUpAdapter(context, epgModel, new CallbackDispatcher(this, 24));
        // A vertical list with one programme per row, in the order epgModel holds them.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        return view;
    }
}
