package app.selection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.DispatchListener;
import app.ui.adapters2.CategoryAdapter2;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.skyvip.R;

import java.util.ArrayList;

/**
 * Category picker of the phone movie and series lists; the current category is marked, and a pick
 * goes to listener or groupListener, whichever the opener set.
 */
public class SeriesGroupDialog extends DialogFragment {
    public ArrayList categories;
    /**
     * The category already shown, marked in the list.
     */
    public int selectedIndex;
    public boolean nonXtreamMode;
    public boolean isLive;
    public boolean isVod;
    public SeriesGroupListener listener;
    public SeriesGroupListener groupListener;
    public RecyclerView recyclerView;
    public CategoryAdapter2 adapter;

    public SeriesGroupDialog() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_series_group, container, false);
        recyclerView = view.findViewById(R.id.recycler);
        // The row counts come from the movie or the series tables, chosen by isVod (the adapter's
        // flag asks for series); a pick goes through DispatchListener's dialog branch.
        adapter = new CategoryAdapter2(categories, selectedIndex, nonXtreamMode, !isVod, new DispatchListener(this, 4));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(selectedIndex);
        return view;
    }

    /**
     * A disabled row takes no clicks, so a second pick while the first is handled is ignored.
     */
    public final void setEnabled(boolean enabled) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).setEnabled(enabled);
        }
    }

    public interface SeriesGroupListener {
        void onCategorySelected(CategoryModel category, int position);
    }
}
