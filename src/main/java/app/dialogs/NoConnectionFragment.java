/*
 * Tells the user there is no connection and offers one Retry button, which calls the opener's
 * NoConnectionListener and then closes the dialog. newInstance supplies the context, used to load
 * the translated labels, and the hint shown under the message. On a remote, a D-pad center or
 * Enter press anywhere in the dialog runs the same retry path as a tap.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.prefs.WordModelsProvider;

import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.skyvip.R;

public class NoConnectionFragment extends DialogFragment {
    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int instanceCount = 0;
    public Button retryButton;
    public TextView noConnectionText, checkNetworkText;
    public NoConnectionListener listener;
    public Context context;
    public WordModels wordModels = new WordModels();
    /**
     * Empty unless newInstance supplies one; shown as given under the message.
     */
    public String hint = "";

    public NoConnectionFragment() {

    }

    public static NoConnectionFragment newInstance(Context context, String hint) {
        NoConnectionFragment exitFragment = new NoConnectionFragment();
        exitFragment.context = context;
        exitFragment.hint = hint;
        return exitFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated by the system, the dialog has lost the fields its opener set, so it closes.
        if (this.context == null) {
            this.dismissAllowingStateLoss();
            return null;
        }

        View view = inflater.inflate(R.layout.fragment_no_connection, container, false);
        wordModels = WordModelsProvider.getWordModels(context);
        noConnectionText = view.findViewById(R.id.txt_no_connection);
        checkNetworkText = view.findViewById(R.id.txt_check_network);
        noConnectionText.setText(wordModels.getNo_connection());
        checkNetworkText.setText(hint);

        retryButton = view.findViewById(R.id.btn_retry);
        retryButton.setText(wordModels.getRetry());
        // listener must be set before the tap; its callback runs before dismiss.
        retryButton.setOnClickListener(view15 -> {
            listener.onRetry();
            dismiss();
        });
        // Focus starts on Retry so a remote can press it at once.
        retryButton.requestFocus();

        getDialog().setOnKeyListener((dialog, i, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                // A key-down of center or Enter clicks Retry through performClick, so the same
                // click handler runs, and returning true consumes it; other keys and key-up return
                // false and pass on.
                if (i == KeyEvent.KEYCODE_DPAD_CENTER || i == KeyEvent.KEYCODE_ENTER) {
                    retryButton.performClick();
                    return true;
                }
            }
            return false;
        });

        return view;
    }

    public interface NoConnectionListener {
        void onRetry();
    }

}
