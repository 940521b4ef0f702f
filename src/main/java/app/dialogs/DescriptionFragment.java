/*
 * Shows a full-screen dialog with a description, a subscription line, the device's MAC address and
 * device key, and two buttons for continue and cancel. newInstance stores the opener's context,
 * texts and callback in fields. onCreateView later reads those fields to choose a TV or mobile
 * layout, load localized labels from WordModelsProvider and fill each view. Each button gets a
 * click listener built from this fragment and a number, so what a press does is decided inside
 * those listener classes.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.skyvip.R;

import api.ApiClient;
import app.prefs.WordModelsProvider;
import app.ui.handlers.ClickListener;
import app.listeners.ClickListener3;

public class DescriptionFragment extends DialogFragment {

    Context context;

    Button btnReload, btnCancel;
    String descriptionText, subscriptionText;
    ApiClient database;

    TextView txtDescription, txtSubscription, txtMacAddress, txtDeviceKey, txtStrMacAddress, strDeviceKey, strScanCode;

    public interface DescriptionCallback {
    }

    public DescriptionCallback listener;
    /**
     * Replaced by the stored word set in onCreateView; this empty instance only keeps the field
     * non-null until then.
     */
    WordModels words = new WordModels();
    /**
     * Stays 0 unless it is set from outside; at -1 the continue button shows the OK label instead.
     */
    int mode = 0;

    /**
     * The dialog for context with its description and subscription line; listener is the
     * activity's callback that its buttons act on.
     */
    public static DescriptionFragment newInstance(Context context, String description, String subscription,
                                                  DescriptionCallback listener) {
        DescriptionFragment fragment = new DescriptionFragment();
        fragment.context = context;
        fragment.descriptionText = description;
        fragment.subscriptionText = subscription;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // context is set only by newInstance, and this method needs it for the layout choice, the
        // word set and the client, so the fragment must be created through newInstance.
        View view = inflater.inflate(
                WordModelsProvider.isTvDevice(context)
                        ? R.layout.fragment_description
                        : R.layout.fragment_mobile_description,
                container,
                false
        );
        database = new ApiClient(context);
        words = WordModelsProvider.getWordModels(context);
        // refresh runs before getMacAddress and getDeviceKey are read below.
        database.refresh();
        txtDescription = view.findViewById(R.id.txt_description);
        txtSubscription = view.findViewById(R.id.txt_subscription);
        txtMacAddress = view.findViewById(R.id.txt_mac_address);
        txtDeviceKey = view.findViewById(R.id.txt_device_key);
        strDeviceKey = view.findViewById(R.id.str_device_key);
        strScanCode = view.findViewById(R.id.str_scan_code);
        btnReload = view.findViewById(R.id.btn_reload);
        btnCancel = view.findViewById(R.id.btn_cancel);
        txtStrMacAddress = view.findViewById(R.id.str_mac_address);

        btnReload.setText(words.getStr_continue());
        btnCancel.setText(words.getCancel());
        strDeviceKey.setText(words.getDevice_key());
        strScanCode.setText(words.getScan_code());

        // This replaces the continue label set just above, so the check must come after that line.
        if (mode == -1) {
            btnReload.setText(words.getOk());
        }

        txtSubscription.setText(subscriptionText);
        txtDescription.setText(descriptionText);
        txtMacAddress.setText(database.getMacAddress());
        txtDeviceKey.setText(database.getDeviceKey());
        txtStrMacAddress.setText(words.getMac_address());
        btnReload.setOnClickListener(new ClickListener3(this, 5));
        btnCancel.setOnClickListener(new ClickListener(this, 4));

        // Focus starts on the continue button, so the first remote press acts on it.
        btnReload.requestFocus();

        return view;
    }


}
