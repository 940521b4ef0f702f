package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.nornefen.player.xc.activities.XCSearchActivity;

import app.util.ResultListener;

/**
 * Keeps the screen and the value a callback needs; kind tells what host holds. Kinds 5 and 7 are
 * language choices (an XCSettingActivity or a SettingsFragment with its language list), read back
 * through host and languages when the dialog's OK button is pressed; kind 6 is a channel picked in
 * XCSearchActivity, with the channel held in languages.
 */
public final class LanguageListener implements app.dialogs.LanguageFragment.LanguageListener,
        app.selection.LanguageFragment.LanguageListener, ResultListener {
    public final int kind;
    public final Object host;
    public final Object languages;

    public LanguageListener(Object host, Object languages, int kind) {
        this.kind = kind;
        this.host = host;
        this.languages = languages;
    }

    @Override
    public final void onComplete() {
        // Only kind 6 acts on completion. Kinds 5 and 7 are read when OK is pressed, and they fall
        // through here doing nothing.
        switch (kind) {
            case 6: {
                // The search screen closes with "from_search", which tells the live screen to
                // reload its lists and select the stored channel.
                Activity activity = (XCSearchActivity) host;
                Intent intent = new Intent();
                intent.putExtra("is_changed", "from_search");
                // The result must be set before finish, or the caller gets RESULT_CANCELED without
                // the extra.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            }
            default:
                break;
        }
    }
}
