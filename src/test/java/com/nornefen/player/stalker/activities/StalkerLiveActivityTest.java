/*
 * Stores subtitle colours and size in the PREF preferences, opens StalkerLiveActivity, and checks
 * that its player view fills the frame and that the SubtitleView's style and text size match those
 * settings. The SubtitleView keeps these in private fields, so the field helper reads them by
 * reflection.
 */
package com.nornefen.player.stalker.activities;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.util.TypedValue;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StalkerLiveActivityTest {

    @Test
    public void thePlayerShowsSubtitlesAsTheSettingsStoreThem() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit()
                .putString("subtitle_color", "#ffff00").putString("subtitle_bg_color", "#000000")
                .putInt("subtitle_size", 30).commit();
        StalkerLiveActivity activity = Robolectric.buildActivity(StalkerLiveActivity.class).setup().get();

        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, activity.playerView.getResizeMode());
        SubtitleView subtitles = activity.playerView.getSubtitleView();
        CaptionStyleCompat style = (CaptionStyleCompat) field(subtitles, "style");
        assertEquals(Color.YELLOW, style.foregroundColor);
        assertEquals(Color.BLACK, style.backgroundColor);
        // Size 30 is expected in points: the same value converted through applyDimension with
        // COMPLEX_UNIT_PT and this display's metrics, within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 30, activity.getResources().getDisplayMetrics()),
                (float) field(subtitles, "defaultTextSize"), 0.01f);
    }

    /**
     * Looks only at fields declared on the object's own class, not superclasses; getDeclaredField
     * throws NoSuchFieldException if the name changes.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
