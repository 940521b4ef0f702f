/*
 * Shows the category groups from a shared static list, either in a two-column grid or in a
 * vertical list, and remembers the choice under the "live_group_grid" preference. onCreateView
 * reads that preference and sets the matching layout manager and the layoutMode value (1 grid, 2
 * list) handed to CategoryAdapter; onClick flips both and saves the new choice. The search and
 * plus buttons open their activities, and onResume refreshes the adapter on every resume after the
 * first. A back-key press opens an exit dialog whose ExitConfirmListener closes the app.
 */
package app.playlist.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.mobile.activities.MobileAddPlaylistActivity;
import com.nornefen.player.xc.mobile.activities.MobileSearchActivity;
import com.nornefen.skyvip.R;

import api.ApiClient;
import app.prefs.WordModelsProvider;
import app.dialogs.ActionCallback;
import app.dialogs.ExitDialogFragment;
import app.menu.PanelConfig;
import app.ui.adapters2.CategoryAdapter;

import java.util.ArrayList;

public class LiveGroupFragment extends BaseFragment implements View.OnClickListener {

    public static final int zeroCount = 0;
    public ImageView listImage;
    public RecyclerView groupList;
    public ImageButton searchButton;
    public ImageButton addButton;
    public WordModels words = new WordModels();
    /**
     * Same list object as the shared cache, not a copy; the header count is taken from it only
     * once, in onCreateView.
     */
    public ArrayList groups;
    public TextView groupLabel;
    /**
     * Mirrors the saved preference; true means the grid layout.
     */
    public boolean gridMode = true;
    /**
     * 1 for grid, 2 for list; passed to the adapter at creation, after which onClick sets
     * adapter.layoutMode directly.
     */
    public int layoutMode;
    /**
     * Lets onResume skip the refresh that would follow onCreateView, where the adapter was just
     * built.
     */
    public boolean firstResume = true;
    public boolean isXc = false;
    public CategoryAdapter adapter;
    public ApiClient apiClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_live_group, container, false);
        listImage = view.findViewById(R.id.image_list);
        groupLabel = view.findViewById(R.id.txt_group);
        groupList = view.findViewById(R.id.recycler_group);
        searchButton = view.findViewById(R.id.btn_search);
        addButton = view.findViewById(R.id.btn_plus);


        listImage.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        apiClient = new ApiClient(m());
        apiClient.getAppInfo();
        words = WordModelsProvider.getWordModels(m());
        isXc = !apiClient.getPlaylistType().equalsIgnoreCase("xc");
        PanelConfig.init(apiClient.getPanelUrl(), m());
        groups = PurpleApp.vodCache; // Global list

        // Read the saved grid/list preference, defaulting to grid
        gridMode = true;
        // SharedPreferences.getBoolean throws ClassCastException when the key holds a non-boolean
        // value; catching it keeps the grid default.
        try {
            gridMode = apiClient.preferences.getBoolean("live_group_grid", true);
        } catch (Exception ignored) {
        }

        // Configure Layout based on Preference
        if (gridMode) {
            groupList.setLayoutManager(new GridLayoutManager(m(), 2));
            layoutMode = 1;
            listImage.setImageResource(R.drawable.list); // "Switch to List" icon
        } else {
            m();
            groupList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            layoutMode = 2;
            listImage.setImageResource(R.drawable.grid); // "Switch to Grid" icon
        }

        m();
        adapter= new CategoryAdapter(groups, layoutMode,
                isXc,new ActionCallback(
                this, 6));

        groupList.setAdapter(adapter);
        // The header shows the "all" word plus the count, e.g. 12 groups gives the word followed
        // by "(12)"; it is not updated later.
        groupLabel.setText(words.getAll() + "(" + groups.size() + ")");

        return view;

    }

    @Override
    public void onResume() {
        if (firstResume) {
            firstResume = false;
        } else {
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public boolean onBackPressed(KeyEvent event) {
        // Only the key-down of the back key is handled and consumed; every other event returns
        // false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            final FragmentManager fm = k();
            final FragmentTransaction transaction = fm.beginTransaction();
            final Fragment prev = fm.findFragmentByTag("fragment_exit");
            // A new exit dialog is made only when none is tagged "fragment_exit" in the child
            // manager, so repeated presses do not stack dialogs.
            if (prev != null) {
                q0_2.l(transaction, prev);
            } else {
                final ExitDialogFragment dialogFragment = ExitDialogFragment.newInstance(words.getExit(), words.getExit_description(), words.getOk(), words.getNo(), false);
                dialogFragment.listener = new ExitConfirmListener(this);
                dialogFragment.show(fm, "fragment_exit");
            }

            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.image_list) {
                // Each tap swaps between grid and list: the layout manager, the adapter's
                // layoutMode and the icon all change together, so they stay in step with gridMode.
                if (gridMode) {
                    gridMode = false;
                    m();
                    groupList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    adapter.layoutMode = 2;
                    adapter.notifyDataSetChanged();
                    groupList.setAdapter(adapter);
                    listImage.setImageResource(R.drawable.grid);
                } else {
                    gridMode = true;
                    groupList.setLayoutManager(new GridLayoutManager(m(), 2));
                    adapter.layoutMode = 1;
                    adapter.notifyDataSetChanged();
                    groupList.setAdapter(adapter);
                    listImage.setImageResource(R.drawable.list);
                }


                // The new mode is written with apply, which saves in the background, and the next
                // onCreateView reads it back.
                SharedPreferences.Editor editor = apiClient.preferences.edit();
                editor.putBoolean("live_group_grid", gridMode);
                editor.apply();


        } else if (id == R.id.btn_search) {
                final Intent searchIntent = new Intent(m(), MobileSearchActivity.class);
                startActivity(searchIntent);

        } else if (id == R.id.btn_plus) {
                Intent intent = new Intent(m(), MobileAddPlaylistActivity.class);
                startActivity(intent);
        }
    }
}
