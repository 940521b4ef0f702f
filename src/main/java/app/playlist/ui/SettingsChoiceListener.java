/*
 * Turns an index picked in a settings list into a stored preference, with mode choosing which one.
 * Mode 0 sets the orientation and restarts the main screen, mode 1 saves the external player, and
 * any other mode saves the time format.
 */
package app.playlist.ui;

import android.content.Intent;
import android.content.SharedPreferences;

import com.nornefen.player.MainActivity;

import app.dialogs.ExternalPlayerFragment;
import app.dispatch.LiveSortFragment;

public final class SettingsChoiceListener implements LiveSortFragment.SortListener, ExternalPlayerFragment.ItemSelectListener {

    public final int mode;
    public final SettingsFragment owner;

    public SettingsChoiceListener(SettingsFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onSortSelected(int selectedIndex) {
        switch (mode) {
            case 0:
                SettingsFragment settings = owner;
                // Index 0 means portrait; every other index is stored as horizontal.
                if (selectedIndex == 0) {
                    settings.settingsStore.setOrientation("portrait");
                } else {
                    settings.settingsStore.setOrientation("horizontal");
                }
                // Only after the orientation is saved is MainActivity started anew and the current
                // activity finished.
                settings.startActivity(new Intent(settings.h(), MainActivity.class));
                settings.h().finish();
                return;
            case 1:
                SharedPreferences.Editor editor = owner.settingsStore.preferences.edit();
                editor.putInt("external_player", selectedIndex);
                editor.apply();
                return;
            // Any mode other than 0 or 1 lands here, so an unexpected mode still writes
            // "time_format".
            default:
                SharedPreferences.Editor _editor = owner.settingsStore.preferences.edit();
                _editor.putInt("time_format", selectedIndex);
                _editor.apply();
                return;
        }
    }
}
