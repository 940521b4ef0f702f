/*
 * Asks for a PIN of up to four characters and reports the outcome to the opener's LockListener: a
 * match, a mismatch and cancel each call back and then close the dialog. newInstance sets the
 * expected passcode, and the opener must set listener before any button is clicked.
 */
package app.dialogs;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.nornefen.skyvip.R;

public class LockFragment extends DialogFragment {
    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int instanceCount = 0;


    /**
     * Expected PIN; a null value makes every entry a mismatch, since equalsIgnoreCase returns
     * false for null.
     */
    public String passcode;
    public EditText passwordField;
    public Button okButton, cancelButton;
    public LockListener listener;

    public LockFragment() {

    }

    public static LockFragment newInstance(String passcode) {
        LockFragment lockFragment = new LockFragment();
        lockFragment.passcode = passcode;
        return lockFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_lock, container, false);
        passwordField = view.findViewById(R.id.et_pass);
        okButton = view.findViewById(R.id.btn_ok);
        cancelButton = view.findViewById(R.id.btn_cancel);
        // Typing stops at four characters; the comparison below uses the whole passcode.
        passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        okButton.setOnClickListener(view1 -> {
            // Matching ignores case, so "ab12" and "AB12" both match. A wrong entry calls
            // onCancel, and a match onDismiss, which opens what the PIN guards.
            if (passwordField.getText().toString().equalsIgnoreCase(passcode)) {
                listener.onDismiss();
            } else {
                listener.onCancel();
            }
            dismiss();
        });
        // Cancel reports onCancel, the same callback as a wrong PIN, so the listener can't tell
        // the two apart.
        cancelButton.setOnClickListener(view12 -> {
            listener.onCancel();
            dismiss();

        });


        return view;
    }

    public interface LockListener {
        void onOk();

        void onCancel();

        void onDismiss();
    }

}
