/*
 * Full-screen dialog for picking a language from a vertical list, with OK and Cancel buttons and a
 * header labelled from the word models. The opener sets context, languages and selectedIndex
 * before the view is built; without context the dialog dismisses itself. The list starts scrolled
 * to selectedIndex and takes focus. Item events go through a ListenerDispatcher in mode 5, and the
 * two buttons use click listeners in modes 18 and 16.
 */
package app.selection;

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

import com.nornefen.player.parent.parentmodel.LanguageModel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.skyvip.R;

import app.dispatch.ListenerDispatcher;
import app.ui.adapters2.LanguageAdapter;

import app.prefs.WordModelsProvider;

import app.ui.handlers.ClickListener2;
import app.listeners.ClickListener3;

import java.util.List;

public class LanguageFragment extends DialogFragment {
    public RecyclerView recyclerView;
    public List<LanguageModel> languages;
    public LanguageListener listener;
    public LanguageAdapter adapter;
    public Button okButton,cancelButton;
    public WordModels wordModels=new WordModels();
    /**
     * Row of the language shown as selected, 0 (the first entry) by default.
     */
    public int selectedIndex=0;
    public static final int DEFAULT_MODE=0;
    public TextView headerText;
    public Context context;

    public interface LanguageListener {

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
        View view = inflater.inflate(R.layout.fragment_mobile_language, container, false);

        // Reads the text from the opener's context, which the check above makes sure is set.
        wordModels=WordModelsProvider.getWordModels(context);
        // Initialize views
        okButton = view.findViewById(R.id.btn_ok);
        cancelButton = view.findViewById(R.id.btn_cancel);
        headerText = view.findViewById(R.id.txt_header);
        recyclerView = view.findViewById(R.id.recyclerGroups);
        okButton.setText(wordModels.getOk());
        cancelButton.setText(wordModels.getCancel());
        headerText.setText(wordModels.getChange_language());
        adapter = new LanguageAdapter(
                languages,
                selectedIndex,
                new ListenerDispatcher(this, 5)
        );
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The same selectedIndex drives both the adapter's starting choice and this scroll, so the
        // marked row is in view.
        recyclerView.scrollToPosition(selectedIndex);
        recyclerView.requestFocus();
        okButton.setOnClickListener(new ClickListener2(this, 18));
        // OK and Cancel use two different click listener classes, and the mode number chooses each
        // one's action.
        cancelButton.setOnClickListener(new ClickListener3(this, 16));
        return view;
    }

}
