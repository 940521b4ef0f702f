/*
 * Asks the user to confirm leaving, with a title, a description and two buttons labelled "Exit"
 * and "Play Next"; each button calls the opener's ExitListener and then closes the dialog.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.nornefen.skyvip.R;

public class ExitFragment extends DialogFragment {

    public String title, description;
    public TextView titleText, descriptionText;
    public Button okButton, cancelButton;
    /**
     * Set by the opener after newInstance; both click handlers call it without a null check.
     */
    public ExitListener listener;
    public boolean hideCancel = false;

    public ExitFragment() {

    }

    /**
     * Keeps the values in plain fields rather than fragment arguments, so they are absent if the
     * system recreates the fragment.
     */
    public static ExitFragment newInstance(String title, String description,boolean hideCancel) {
        ExitFragment exitFragment = new ExitFragment();
        exitFragment.title = title;
        exitFragment.description = description;
        exitFragment.hideCancel = hideCancel;
        return exitFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_exit, container, false);
        titleText = v.findViewById(R.id.txt_quit);
        descriptionText = v.findViewById(R.id.txt_description);
        titleText.setText(title);
        descriptionText.setText(description);

        okButton = v.findViewById(R.id.btn_ok);
        cancelButton = v.findViewById(R.id.btn_cancel);
        okButton.setText("Exit");
        cancelButton.setText("Play Next");

        titleText.setAllCaps(true);
        // Focus starts on the cancel button, or on OK when hideCancel removes the cancel button
        // from the layout.
        View defaultButton =  cancelButton;
        if(hideCancel){
            cancelButton.setVisibility(View.GONE);
            defaultButton =okButton;
        }
        defaultButton.requestFocus();

        // The listener must be set before either button is clicked; its callback runs before
        // dismiss.
        cancelButton.setOnClickListener(view -> {
            listener.onCancel();
            dismiss();
        });

        okButton.setOnClickListener(view -> {
            listener.onOk();
            dismiss();
        });

        return v;
    }

    public interface ExitListener {
        void onOk();

        void onCancel();
    }
}
