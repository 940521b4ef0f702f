/*
 * Full-screen season picker. The title, seasons and seasonIndex fields are read when the view is
 * built, and a SeasonAdapter lists the seasons with its choices sent to an ActionCallback that
 * holds this fragment. It extends DialogFragment directly and applies the full-screen style in its
 * own onCreate. The back button and the dialog's key events go to shared handler classes.
 * animateConstraints changes the layout's guidelines inside a delayed transition.
 */
package app.selection;

import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.ActionCallback;
import app.ui.adapters2.SeasonAdapter;
import app.ui.handlers.ClickListener;

import com.nornefen.player.xc.model.Season;

import java.util.List;

public class SeasonFragment extends DialogFragment {
    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int instanceCount = 0;
    public SeasonAdapter seasonAdapter;
    public SeasonNavigator navigator;
    public RecyclerView seasonList;
    public TextView titleText;
    public ImageButton backButton;
    public ConstraintLayout rootLayout;
    /**
     * Must be set before onCreateView; the adapter receives this list as it is.
     */
    public List<Season> seasons;
    public String title;
    /**
     * Position of the season the adapter marks as selected.
     */
    public int seasonIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is created for the style to take effect.
        setStyle(STYLE_NORMAL, com.nornefen.skyvip.R.style.FullScreenDialogStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.nornefen.skyvip.R.layout.fragment_season, container, false);
        
        rootLayout = rootView.findViewById(com.nornefen.skyvip.R.id.fullContainer);
        backButton = rootView.findViewById(com.nornefen.skyvip.R.id.btn_back);
        titleText = rootView.findViewById(com.nornefen.skyvip.R.id.txt_name);
        seasonList = rootView.findViewById(com.nornefen.skyvip.R.id.recycler_season);
        
        backButton.setOnClickListener(new ClickListener(this, 15));
        titleText.setText(title);
        
        seasonAdapter = new SeasonAdapter(
            seasons, 
            seasonIndex, 
            new ActionCallback(this, 5)
        );
        
        seasonList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        seasonList.setAdapter(seasonAdapter);
        
        getDialog().setOnKeyListener(BackKeyListener.otherFragmentBackKey);
        return rootView;
    }

    // Moves both guidelines with a transition; the argument is not used
    public final void animateConstraints(boolean show) {
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies the current constraints, so only the two guideline percentages differ
        // when the set is applied.
        constraintSet.clone(rootLayout);
        constraintSet.setGuidelinePercent(com.nornefen.skyvip.R.id.guideline, 1.0f);
        constraintSet.setGuidelinePercent(com.nornefen.skyvip.R.id.guideline1, 2.0f);
        
        // beginDelayedTransition must come before applyTo, so that the layout change is captured
        // and animated rather than applied at once.
        TransitionManager.beginDelayedTransition(rootLayout);
        constraintSet.applyTo(rootLayout);
    }

    public interface SeasonNavigator {}
}
