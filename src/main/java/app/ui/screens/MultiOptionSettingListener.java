/*
 * Applies a choice from a settings list dialog; mode picks which setting the chosen position
 * controls.
 */
package app.ui.screens;

import android.content.Intent;
import android.content.SharedPreferences;

import com.nornefen.player.MainActivity;
import com.nornefen.player.xc.activities.XCSettingActivity;

import app.dialogs.ExternalPlayerFragment;
import app.dispatch.LiveSortFragment;

public final class MultiOptionSettingListener implements ExternalPlayerFragment.ItemSelectListener, LiveSortFragment.SortListener {
    public XCSettingActivity activity;
    public int mode;
    public MultiOptionSettingListener(XCSettingActivity activity, int mode){
        this.activity = activity;
        this.mode = mode;
    }
    @Override
    public void onSortSelected(int position) {
        SharedPreferences.Editor editor;
        // Mode 0 stores the position as external_player, so 0, 1 and 2 follow the default, first
        // and second player entries of the list.
        switch (mode){
            case 0:  editor = activity.adapter.preferences.edit();
                editor.putInt("external_player", position);
                editor.apply();
                break;
            case 1:
                // Position 0 means portrait and anything else horizontal; the app then restarts
                // from MainActivity and this activity finishes.
                if (position == 0) activity.adapter.setThemeMode("portrait");
                else activity.adapter.setThemeMode("horizontal");
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                break;
            default: editor = activity.adapter.preferences.edit();
                // Any other mode maps position 0 to ts and every other position to m3u8.
                editor.putString("live_stream_format", position == 0 ? "ts" : "m3u8");
                editor.apply();
        }
    }
}
