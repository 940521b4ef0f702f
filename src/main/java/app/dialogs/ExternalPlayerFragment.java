/*
 * Shows a list of strings with one entry preselected, plus OK and Cancel buttons, as a
 * single-choice dialog in either a TV or mobile layout. newInstance stores the caller's context,
 * list, title, start index and ItemSelectListener. onCreateView builds the list from these, and
 * GroupListAdapter reports row events through a DialogActionListener in mode 1. The index lives in
 * the public selectedIndex field, which starts at the caller's value.
 */
package app.dialogs;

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

import app.prefs.WordModelsProvider;
import app.dispatch.GroupListAdapter;
import app.ui.handlers.ClickListener;
import app.listeners.ClickListener3;

import java.util.List;

public class ExternalPlayerFragment extends DialogFragment {
    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int instanceCount = 0;

    Context context;
    List<String> groups;
    TextView txtHeader;
    Button btnOk, btnCancel;
    RecyclerView recyclerGroups;
    GroupListAdapter groupAdapter;
    public ItemSelectListener listener;

    private String title;

    WordModels words = new WordModels();

    public interface ItemSelectListener {
        void onSortSelected(int position);
    }

    private static final int DEFAULT_MODE = 0;

    /**
     * Index into groups; it is given to the adapter as the highlighted row and used for the first
     * scroll.
     */
    public int selectedIndex = 0;

    private boolean isTvLayout = true;

    public static ExternalPlayerFragment newInstance(
            Context context,
            List<String> groups,
            String title,
            int selectedIndex,
            boolean isTvLayout,
            ItemSelectListener listener
    ) {

        ExternalPlayerFragment fragment = new ExternalPlayerFragment();
        fragment.context = context;
        fragment.groups = groups;
        fragment.selectedIndex = selectedIndex;
        fragment.listener = listener;
        fragment.title = title;
        fragment.isTvLayout = isTvLayout;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated by the system, the dialog has lost the fields its opener set, so it closes.
        if (this.context == null) {
            this.dismissAllowingStateLoss();
            return null;
        }

        View view = inflater.inflate(
                isTvLayout
                        ? R.layout.fragment_external_player
                        : R.layout.fragment_mobile_external_player,
                container,
                false
        );

        // Replaces the empty word set created with the field, so the labels set below are
        // localized.
        words = WordModelsProvider.getWordModels(context);

        btnOk = view.findViewById(R.id.btn_ok);
        btnCancel = view.findViewById(R.id.btn_cancel);
        txtHeader = view.findViewById(R.id.txt_header);
        recyclerGroups = view.findViewById(R.id.recyclerGroups);

        btnOk.setText(words.getOk());
        btnCancel.setText(words.getCancel());
        txtHeader.setText(title);
        groupAdapter = new GroupListAdapter(
                groups,
                selectedIndex,
                new DialogActionListener(this, 1)
        );
        // The layout manager uses the fragment's host context from getContext, while the adapter
        // setup and words use the stored context.
        recyclerGroups.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerGroups.setAdapter(groupAdapter);
        // Scrolls so the preselected row is on screen, then gives the list focus so the remote
        // starts there.
        recyclerGroups.smoothScrollToPosition(selectedIndex);
        recyclerGroups.requestFocus();

        btnOk.setOnClickListener(new ClickListener3(this, 7));


        btnCancel.setOnClickListener(new ClickListener(this, 6));

        return view;
    }


}
