package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.handlers.ClickListener2;
import app.session.AppSession;
import app.listeners.CallbackDispatcher;
import app.ui.adapters.EpgChannelAdapter;
import app.prefs.WordModelsProvider;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.parent.view.LiveVerticalGridView;
import com.nornefen.skyvip.R;

import io.realm.RealmResults;

/**
 * Channel search dialog: typing re-runs the search on every text change and replaces the grid
 * adapter with the new results.
 */
public class SearchFragment extends DialogFragment {
    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int instanceCount = 0;
    // Block: Declare instance variables
    public EditText searchInput;
    public LiveVerticalGridView channelGrid;
    public ChannelSelectListener channelListener;
    public boolean filterEnabled;
    public CategoryModel category;
    /**
     * Index of the highlighted row; -1 means none. The key listener moves focus back to the input
     * only when this is 0.
     */
    public int selectedIndex = -1;
    public Context context;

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
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        searchInput = (EditText) view.findViewById(R.id.et_search);
        channelGrid = (LiveVerticalGridView) view.findViewById(R.id.recycler_channels);

        // Block: Setup channel grid layout for Android TV
        if (WordModelsProvider.isTvDevice(context)) {
            // On TV the grid is one column without wraparound, so DPAD up at the first row can
            // hand focus to the search box.
            channelGrid.setNumColumns(1);
            channelGrid.setLoop(false);
            channelGrid.setPreserveFocusAfterLayout(true);

            // One-element array so the highlighter can remember the last selected row view between
            // callbacks.
            final View[] selectedView = new View[1];
            channelGrid.setOnChildViewHolderSelectedListener(new SelectionHighlighter(selectedView));
        } else {
            // The 1 passed here is used as the orientation argument.
            channelGrid.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            channelGrid.setHasFixedSize(true);
        }

        // Block: Click listener for the view_click area
        view.findViewById(R.id.view_click).setOnClickListener(new ClickListener2(this, 11));

        // Block: Add text change listener for search input
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke builds a new adapter from a fresh query.
                SearchFragment.this.searchChannels(s.toString());
            }
        });

        // Block: Initialize channel search and focus
        searchChannels("");
        // The input starts unfocusable so initial focus lands on the grid; the key listener makes
        // it focusable again on DPAD up.
        searchInput.setFocusable(false);
        channelGrid.requestFocus();

        // Block: Set key listener for navigation
        getDialog().setOnKeyListener(new KeyDispatchListener(this, 3));
        return view;
    }

    public interface RetryListener {
        void onRetry();
    }

    // Block: Inner interface for channel selection callback
    public interface ChannelSelectListener {
        void onChannelSelected(EPGChannel channel);
    }

    // Block: Method to search channels and update adapter
    public final void searchChannels(String query) {
        RealmResults results = AppSession.getInstance().findChannels(category, query, filterEnabled);
        // The -1 and false are passed unchanged; row taps go through CallbackDispatcher kind 12
        // with this fragment.
        EpgChannelAdapter adapter = new EpgChannelAdapter(context, results, -1, false, new CallbackDispatcher(this, 12));
        channelGrid.setAdapter(adapter);
    }
}
