/*
 * Shows a two-button confirmation dialog whose title, text and button labels all come from the
 * caller through newInstance, in either a TV or mobile layout. onCreateView connects OK and Cancel
 * to click listeners built from this fragment and a number. It also installs DialogKeyListener in
 * mode 0, so the Back key closes the dialog.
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

import app.ui.handlers.ClickListener;
import app.listeners.ClickListener3;

public class ExitDialogFragment extends DialogFragment {

    TextView txtQuit, txtDescription;
    Button btnOk, btnCancel;
    public ExitDialogListener listener;
    /**
     * Defaults to the TV layout when newInstance does not set it.
     */
    private boolean isTvLayout = true;
    private String title, description, okText, cancelText;

    public interface ExitDialogListener {
        void onConfirm();

        void onCancel();
    }

    public static ExitDialogFragment newInstance(
            String title,
            String description,
            String okText,
            String cancelText,
            boolean isTvLayout) {

        ExitDialogFragment fragment = new ExitDialogFragment();
        fragment.title = title;
        fragment.description = description;
        fragment.okText = okText;
        fragment.cancelText = cancelText;
        fragment.isTvLayout = isTvLayout;
        return fragment;
    }

    /**
     * Read by DialogKeyListener in its mode 0 branch.
     */
    static final int DEFAULT_MODE = 0;

    /**
     * Closes the dialog; allowStateLoss also allows it once the activity state has been saved.
     * fromOnDismiss is not used.
     */
    public void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws once the
        // activity state has been saved.
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(
                isTvLayout
                        ? R.layout.fragment_exit
                        : R.layout.fragment_mobile_exit,
                container,
                false
        );

        txtQuit = view.findViewById(R.id.txt_quit);
        txtDescription = view.findViewById(R.id.txt_description);
        txtQuit.setText(title);
        txtDescription.setText(description);
        btnOk = view.findViewById(R.id.btn_ok);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new ClickListener3(this, 6));

        btnOk.setOnClickListener(new ClickListener(this, 5));
        btnOk.setText(okText);
        btnCancel.setText(cancelText);
        // The dialog already exists when the view is built, so the key listener can be attached
        // here.
        getDialog().setOnKeyListener(new DialogKeyListener(this, 0));
        // Focus starts on Cancel, so an accidental press of the centre key does not confirm.
        btnCancel.requestFocus();
        return view;
    }


}
