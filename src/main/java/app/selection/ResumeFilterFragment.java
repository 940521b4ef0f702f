/*
 * Full-screen dialog, on the same layout as the category filter, that lists resume entries (mode
 * 1) or resume series entries (mode 2) by name, each with a check box. The opener sets context and
 * mode before the view is built; without context the dialog dismisses itself. Names go into
 * namesList and selectedNames at the same index as in the source list, and the checked array
 * starts all false. After 200 ms a posted runnable slides the panel in, and the dialog consumes
 * the back key's press.
 */
package app.selection;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.model.ResumeModel;
import com.nornefen.player.xc.model.ResumeSeriesModel;
import com.nornefen.skyvip.R;

import app.dialogs.ActionTouchListener;
import app.dialogs.SubtitleTouchListener;
import app.dispatch.ListenerDispatcher;
import app.ui.adapters2.HideCategoryAdapter;

import api.ApiClient;
import app.prefs.WordModelsProvider;

import app.ui.handlers.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class ResumeFilterFragment extends DialogFragment {
    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int instanceCount = 0;
    public HideCategoryAdapter adapter;
    public ConstraintLayout rootLayout, selectContainer;
    public ImageButton backButton;
    public TextView selectAllText, selectText;
    public
    ApiClient categoryRepository;
    /**
     * The default 0 matches neither branch in onCreateView, which then leaves selectedNames and
     * checkedStates null when they are passed to the adapter.
     */
    public int mode=DEFAULT_MODE;
    public Context context;
    public RecyclerView recyclerView;
    public View hoverView;
    /**
     * Both start empty, and only the one for the chosen mode is replaced with repository data.
     */
    public List<ResumeModel> resumeList=new ArrayList<>();
    public List<ResumeSeriesModel> resumeSeriesList=new ArrayList<>();
    public WordModels wordModels=new WordModels();
    /**
     * Holds the same names as selectedNames, in a growable list.
     */
    public ArrayList<String> namesList=new ArrayList<>();
    public String[] selectedNames;
    public boolean[] checkedStates;
    public static final int DEFAULT_MODE=0;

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
        View view = inflater.inflate(R.layout.fragment_hide_mobile_category, container, false);

        rootLayout = view.findViewById(R.id.fullContainer);
        selectAllText = view.findViewById(R.id.txt_select_all);
        selectText = view.findViewById(R.id.str_select);
        backButton = view.findViewById(R.id.btn_back);
        recyclerView = view.findViewById(R.id.recycler_group);
        selectContainer = view.findViewById(R.id.ly_select);
        hoverView = view.findViewById(R.id.view_hover);

        backButton.setOnClickListener(new ClickListener(this, 14));

        selectAllText.setOnTouchListener(new ActionTouchListener(this, 3));

        selectContainer.setOnTouchListener(new SubtitleTouchListener(this, 1));

        // Built from the context field, which the check above makes sure is set.
        categoryRepository=new ApiClient(context);
        wordModels=WordModelsProvider.getWordModels(context);
        selectAllText.setText(wordModels.getSelect_all());
        selectText.setText(wordModels.getSelect());

        if (mode == 1) {
            resumeList=new ArrayList<>();
            namesList=new ArrayList();
            resumeList=categoryRepository.getResumeList();
            // Sized to the list, so index i matches resumeList.get(i).
            selectedNames = new String[resumeList.size()];
            // A new boolean array holds only false, so every row starts unchecked.
            checkedStates = new boolean[resumeList.size()];

            for (int i = 0; i < resumeList.size(); i++) {
                namesList.add(resumeList.get(i).getName());
                selectedNames[i] = resumeList.get(i).getName();
            }
        } else if (mode == 2) {
            resumeSeriesList=new ArrayList<>();
            namesList=new ArrayList();
            resumeSeriesList=categoryRepository.getResumeSeriesList();
            selectedNames = new String[resumeSeriesList.size()];
            checkedStates = new boolean[resumeSeriesList.size()];

            for (int i = 0; i < resumeSeriesList.size(); i++) {
                namesList.add(resumeSeriesList.get(i).getName());
                selectedNames[i] = resumeSeriesList.get(i).getName();
            }
        }

        // Row events from the adapter go to a ListenerDispatcher in mode 3.
        adapter = new HideCategoryAdapter(
                selectedNames,
                checkedStates,
                new ListenerDispatcher(this, 3)
        );

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        new Handler().postDelayed(new ResumeFilterRunnable(this, DEFAULT_MODE), 200);

        // The mode 0 shared instance, which consumes the back key's press.
        getDialog().setOnKeyListener(BackKeyListener.hideFragmentBackKey);

        return view;
    }

    /**
     * Moves the guidelines with the same animation as the category filter: true puts guideline at
     * 0 and guideline1 at 1, false puts them at 1 and 2, and the transition starts before the
     * constraints are applied.
     */
    public final void animateGuidelines(boolean topGuideLine) {
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        constraintSet.clone(rootLayout);
        if (topGuideLine) {
            constraintSet.setGuidelinePercent(R.id.guideline,0f);
            constraintSet.setGuidelinePercent(R.id.guideline1,1f);
        } else {
            constraintSet.setGuidelinePercent(R.id.guideline,1f);
            constraintSet.setGuidelinePercent(R.id.guideline1,2f);
        }
        TransitionManager.beginDelayedTransition(rootLayout);
        constraintSet.applyTo(rootLayout);
    }
}
