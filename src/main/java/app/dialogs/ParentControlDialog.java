package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import api.ApiClient;

import app.prefs.WordModelsProvider;
import app.ui.handlers.ClickListener;
import app.ui.handlers.ClickListener2;

import com.nornefen.player.parent.parentmodel.AppInfoModel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.skyvip.R;

/**
 * Parental password dialog. By default it changes the password through the panel (current, new
 * and confirmation fields); in verify mode it only checks the current password and reports the
 * outcome to listener; setting mode is a verify that reports to callback.
 */
public class ParentControlDialog extends DialogFragment {
    public static final int REQUEST_CODE = 0;

    public ApiClient apiClient;
    public AppInfoModel profile;
    public AppInfoModel parentModel;
    /**
     * The stored password the current-password field is checked against.
     */
    public String currentPassword;

    // The change-password handler and its response handler name the three fields differently;
    // both names refer to the same inputs.
    public EditText passwordInput, newPasswordInput, confirmPasswordInput;
    public EditText oldPinInput, pinInput, confirmInput;
    public Button okButton, cancelButton;

    /**
     * Set by the opener before showing. Setting mode also turns it on.
     */
    public boolean verifyMode;
    public boolean settingMode;
    public ParentControlCallback listener;
    /**
     * Only read in setting mode, where it replaces listener. If callback is null there, listener
     * ends up null as well.
     */
    public ParentControlCallback callback;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public ParentControlDialog() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created to take effect.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parent_control, container, false);
        apiClient = new ApiClient(getContext());
        // Read each time the view is built, so a reopened dialog checks against the stored value
        // at that time.
        currentPassword = apiClient.getParentalPin();
        profile = apiClient.getAppInfo();
        // Both fields refer to the same object, read once per view build.
        parentModel = profile;

        passwordInput = oldPinInput = view.findViewById(R.id.et_password);
        newPasswordInput = pinInput = view.findViewById(R.id.et_new_password);
        confirmPasswordInput = confirmInput = view.findViewById(R.id.et_confirm_password);
        okButton = view.findViewById(R.id.btn_ok);
        cancelButton = view.findViewById(R.id.btn_cancel);

        WordModels words = WordModelsProvider.getWordModels(getContext());
        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());

        // Setting mode checks the password the same way as verify mode and reports to callback.
        if (settingMode) {
            verifyMode = true;
            listener = callback;
        }
        // Verifying needs only the current password.
        if (verifyMode) {
            // GONE also frees their space, so only the current-password field remains in the
            // layout.
            newPasswordInput.setVisibility(View.GONE);
            confirmPasswordInput.setVisibility(View.GONE);
        }

        // Kind 9 of both click listeners is this dialog: OK checks the fields, Cancel closes.
        okButton.setOnClickListener(new ClickListener(this, 9));
        cancelButton.setOnClickListener(new ClickListener2(this, 9));
        // Mode 1 is the parental-control branch, where Back closes the dialog.
        getDialog().setOnKeyListener(new PanelKeyListener(this, 1));
        // Focus starts on the current-password field in every mode.
        passwordInput.requestFocus();
        return view;
    }

    public interface ParentControlCallback {
        void onVerified();

        void onCancelled();
    }
}
