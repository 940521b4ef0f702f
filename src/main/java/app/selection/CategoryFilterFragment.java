/*
 * Full-screen dialog that lists live, VOD or series categories, each with a check box that starts
 * checked when its id is in the id list the repository returns for that kind. The opener sets
 * context and mode before the view is built; without context the dialog dismisses itself. The
 * name, id and checked arrays run parallel by index, so adapter position i means categoryIds[i].
 * After 200 ms a posted runnable animates two guidelines to slide the panel in, and the dialog
 * consumes the back key's press.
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

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.skyvip.R;

import app.dialogs.ActionCallback;
import app.dialogs.SubtitleTouchListener;
import app.ui.adapters2.HideCategoryAdapter;

import api.ApiClient;
import app.prefs.WordModelsProvider;

import app.ui.handlers.ClickListener2;

import touch.ViewTouchListener;

import java.util.ArrayList;
import java.util.List;

public class CategoryFilterFragment extends DialogFragment {
    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int instanceCount = 0;
    public ApiClient categoryRepository;
    public Context context;
    /**
     * 0 is live, 1 is VOD and 2 is series. Any other value leaves categoryList unset, so sizing
     * the arrays in onCreateView throws.
     */
    public int mode=DEFAULT_MODE;
    public WordModels wordModels=new WordModels();
    public List<CategoryModel> categoryList;
    public HideCategoryAdapter adapter;
    /**
     * Replaced by the repository's id list in onCreateView, where only contains() is used on it.
     */
    public List<String> selectedIds=new ArrayList<>();
    /**
     * Filled from categoryList in onCreateView. The adapter gets the names and checked states, and
     * the ids stay here under the same indexes.
     */
    public String[] categoryNames,categoryIds;
    public boolean[] checkedStates;
    public ConstraintLayout rootLayout, selectContainer;
    public ImageButton backButton;
    public RecyclerView recyclerView;
    public TextView selectAllText, selectText;
    public View hoverView;
    public static final int DEFAULT_MODE=0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes effect only because it runs in onCreate, before the dialog is created.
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

        backButton.setOnClickListener(new ClickListener2(this, 17));

        selectAllText.setOnTouchListener(new SubtitleTouchListener(this, 3));

        selectContainer.setOnTouchListener(new ViewTouchListener(this, 2));
        // Built from getContext(), while the word models below come from the opener's context
        // field.
        categoryRepository=new ApiClient(getContext());
        wordModels=WordModelsProvider.getWordModels(context);
        selectAllText.setText(wordModels.getSelect_all());
        selectText.setText(wordModels.getSelect());
        switch (mode) {
            case 0:
                categoryList=categoryRepository.getLiveCategories();
                selectedIds=categoryRepository.getHiddenLiveCategoryIds();

                break;
            case 1:
                categoryList=categoryRepository.getVodCategories();
                selectedIds=categoryRepository.getHiddenVodCategoryIds();

                break;
            case 2:
                categoryList=categoryRepository.getSeriesCategories();
                selectedIds=categoryRepository.getHiddenSeriesCategoryIds();

                break;
        }

        // All three arrays are sized from categoryList, so index i in each refers to the same
        // category.
        categoryNames = new String[categoryList.size()];
        categoryIds = new String[categoryList.size()];
        checkedStates = new boolean[categoryNames.length];

        for (int i = 0; i < categoryList.size(); i++) {
            CategoryModel row = categoryList.get(i);
            categoryNames[i] = row.getName();
            categoryIds[i] = row.getId();
            // contains is a linear scan of the list, so this loop does up to categories × ids
            // comparisons; 50 categories and 10 ids make at most 500.
            checkedStates[i] = selectedIds.contains(row.getId());
        }

        adapter = new HideCategoryAdapter(categoryNames, checkedStates, new ActionCallback(this, 4));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Tells the RecyclerView that item changes never change its own size, so they do not force
        // a relayout of the list.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // With mode 0 the runnable calls animateGuidelines(true) once the 200 ms have passed.
        new Handler().postDelayed(new CategoryFilterRunnable(this, DEFAULT_MODE), 200);
        getDialog().setOnKeyListener(DialogBackKeyListener.INSTANCE);

        return view;
    }

    /**
     * Moves the two guidelines with an animation: true sets them to 0 and 1, false to 1 and 2.
     * Cloning first keeps every other constraint. beginDelayedTransition must run before applyTo
     * so the transition records the old layout and animates to the new one.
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
