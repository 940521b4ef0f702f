/*
 * Robolectric tests for the screen that hides categories. Touching its live row opens a selection
 * dialog over three stored live categories. Confirming the checked rows stores their ids as
 * hidden, and the live group page then leaves those categories out. The select all label switches
 * between checking every category and clearing them. setUp stores app info and the three
 * categories, then builds the screen, so every test starts with News, Sports and Kids as ids 1, 2
 * and 3.
 */
package com.nornefen.player.xc.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.nornefen.player.TestData;
import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.CategoryModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiClient;
import app.playlist.ui.LiveGroupFragment;
import app.selection.CategoryFilterFragment;

@RunWith(RobolectricTestRunner.class)
public class MobileHideCategoryActivityTest {

    /**
     * Shared storage through which the test seeds categories and reads the hidden ids back.
     */
    private ApiClient settings;
    private MobileHideCategoryActivity activity;

    @Before
    public void setUp() throws Exception {
        TestData.storeAppInfo("123456", 1, "2020-01-01");
        settings = new ApiClient(RuntimeEnvironment.getApplication());
        settings.setLiveCategories(Arrays.asList(new CategoryModel("1", "News"), new CategoryModel("2", "Sports"), new CategoryModel("3", "Kids")));
        activity = Robolectric.buildActivity(MobileHideCategoryActivity.class).setup().get();
    }

    @Test
    public void aHiddenLiveCategoryLeavesTheGroupList() {
        assertEquals("Hide live categories", activity.liveLabel.getText().toString());
        touch(activity.liveContainer);
        CategoryFilterFragment dialog = (CategoryFilterFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_hide_category");
        // The live row opens the dialog with mode 0.
        assertEquals(0, dialog.mode);
        // Row 1 is Sports, id "2", which is the only id stored as hidden afterwards.
        touch(dialog.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        touch(dialog.selectContainer);

        assertEquals(Collections.singletonList("2"), settings.getHiddenLiveCategories());
        LiveGroupFragment groups = new LiveGroupFragment();
        // Hosting the live group page makes it build its groups, which the test then reads from
        // PurpleApp.vodCache.
        TestData.host(groups);
        List<String> names = new ArrayList<>();
        for (Object group : PurpleApp.vodCache) {
            names.add(((CategoryModel) group).getName());
        }
        assertTrue(names.containsAll(Arrays.asList("News", "Kids")));
        assertFalse(names.contains("Sports"));
        // The shown list must match the filtered names one for one.
        assertEquals(names.size(), groups.groupList.getAdapter().getItemCount());
    }

    @Test
    public void selectAllChecksEveryCategoryAndAgainNone() {
        // Kids starts hidden, yet the label still reads "Select all" while not every category is
        // checked.
        settings.setHiddenLiveCategories(Collections.singletonList("3"));
        touch(activity.liveContainer);
        CategoryFilterFragment dialog = (CategoryFilterFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_hide_category");
        assertEquals("Select all", dialog.selectAllText.getText().toString());

        touch(dialog.selectAllText);
        assertEquals("Deselect all", dialog.selectAllText.getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("1", "2", "3")), new HashSet<>(dialog.selectedIds));
        touch(dialog.selectAllText);
        assertEquals("Select all", dialog.selectAllText.getText().toString());
        touch(dialog.selectContainer);
        // After deselecting all, confirming stores an empty list, which also clears Kids hidden
        // before.
        assertEquals(Collections.emptyList(), settings.getHiddenLiveCategories());
    }

    @Test
    public void theBackButtonClosesTheScreen() {
        touch(activity.backButton);
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends a down and an up event at the same instant at point 0,0, then idles the main looper so
     * work the touch posted runs before the caller asserts.
     */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
