package app.playlist.ui;

import app.dialogs.ParentControlDialog;

/**
 * The stored parent-control flag is the reverse of the label: a cancelled check stores true with
 * the "off" label and a verified one stores false with the "on" label.
 */
public final class ParentControlListener implements ParentControlDialog.ParentControlCallback {

    public final SettingsFragment settings;

    public ParentControlListener(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public void onCancelled() {
        // The switch and stored flag move together so the two always agree.
        settings.toggleSwitch.setChecked(true);
        settings.lockLabel.setText(settings.words.getParent_control_off());
        settings.settingsStore.setParentControl(true);
    }

    @Override
    public void onVerified() {
        settings.lockLabel.setText(settings.words.getParent_control_on());
        settings.toggleSwitch.setChecked(false);
        settings.settingsStore.setParentControl(false);
    }
}
