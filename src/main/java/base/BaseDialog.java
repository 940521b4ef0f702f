package base;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Plain dialog held by the players; its content is set by the screen that shows it.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        // AppCompatDialog takes its theme from the context; content is set afterwards.
        super(context);
    }
}
