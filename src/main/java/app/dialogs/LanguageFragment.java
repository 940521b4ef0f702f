/*
 * Lets the user pick an app language from a list in a full-screen dialog, with cancel and OK
 * buttons under it. The opener sets context, languages, listener and selectedIndex before showing
 * it, and the list opens scrolled to selectedIndex and focused. Row selection goes to
 * DispatchListener and the OK button to ClickListener, both given this fragment, while a dialog
 * key listener moves D-pad focus between the list and the buttons.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers.ClickListener;
import app.dispatch.LanguageAdapter;
import app.prefs.WordModelsProvider;

import com.nornefen.player.parent.parentmodel.LanguageModel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.skyvip.R;

import java.util.List;

public class LanguageFragment extends DialogFragment {
    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int defaultIndex = 0;
    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int instanceCount = 0;

    /**
     * Rows handed to the adapter; must be non-null, since the key listener reads its size.
     */
    public List<LanguageModel> languages;
    public Context context;
    public LanguageListener listener;
    public RecyclerView recyclerView;
    public Button okButton, cancelButton;
    public TextView headerText;
    public LanguageAdapter adapter;
    public WordModels wordModels = new WordModels();

    /**
     * Row marked when the list opens; the key listener also compares it with the list ends.
     */
    public int selectedIndex = 0;

    public LanguageFragment() {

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

        View v = inflater.inflate(R.layout.fragment_language, container, false);
        wordModels = WordModelsProvider.getWordModels(context);

        okButton = v.findViewById(R.id.btn_ok);
        cancelButton = v.findViewById(R.id.btn_cancel);
        headerText = v.findViewById(R.id.txt_header);
        recyclerView = v.findViewById(R.id.recyclerGroups);
        okButton.setText(wordModels.getOk());
        cancelButton.setText(wordModels.getCancel());
        headerText.setText(wordModels.getChange_language());
        adapter = new LanguageAdapter(languages, selectedIndex, new DispatchListener(this, 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(selectedIndex);
        recyclerView.requestFocus();
        okButton.setOnClickListener(new ClickListener(this, 7));
        // Cancel only closes the dialog and doesn't call the listener.
        cancelButton.setOnClickListener(view -> dismiss());

        // Only key-down events move focus, and the listener always returns false, so the dialog's
        // own key handling still runs after each move.
        getDialog().setOnKeyListener((dialog, i, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (i) {
                    // Left and right only switch between the two buttons; from any other view they
                    // do nothing here.
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (cancelButton.isFocused()) {
                            okButton.requestFocus();
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (okButton.isFocused()) {
                            cancelButton.requestFocus();
                        }
                        break;
                    // DOWN or UP leaves the list for OK only at an end, judged by selectedIndex
                    // rather than the focused row: with five languages DOWN jumps when
                    // selectedIndex is 4, UP when it is 0.
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (recyclerView.isFocused() && selectedIndex == languages.size() - 1) {
                            okButton.requestFocus();
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (recyclerView.isFocused() && selectedIndex == 0) {
                            okButton.requestFocus();
                        }
                        break;
                }
            }
            return false;
        });

        return v;
    }

    public interface LanguageListener {
    }
}
