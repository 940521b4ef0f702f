/*
 * Saves the index picked in a settings list dialog into the settings activity's shared
 * preferences, with mode choosing the key.
 */
package app.ui.screens;

import android.content.SharedPreferences;

import com.nornefen.player.xc.activities.XCSettingActivity;

import app.dialogs.ExternalPlayerFragment;
import app.dispatch.LiveSortFragment;

public final class AutomaticSettingListener implements ExternalPlayerFragment.ItemSelectListener, LiveSortFragment.SortListener {
    public XCSettingActivity activity;
    public int mode;
    public AutomaticSettingListener(XCSettingActivity activity, int mode){
        this.activity = activity;
        this.mode = mode;
    }
    @Override
    public void onSortSelected(int position) {
        SharedPreferences.Editor editor;
        // Mode 0 writes update_period and every other mode writes time_format; the position is
        // stored as is, so picking the second entry stores 1.
        switch (mode){
            case 0:
                editor = activity.adapter.preferences.edit();
                editor.putInt("update_period", position);
                break;
            default:
                editor = activity.adapter.preferences.edit();
                editor.putInt("time_format", position);
        }
        editor.apply();
    }
}
