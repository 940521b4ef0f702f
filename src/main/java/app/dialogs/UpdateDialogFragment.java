/*
 * Shows an update prompt whose message and button texts are copied from fields that the opener
 * sets before display. When marketAvailable is true, OK opens this app's store page, trying a
 * market: link first and then the web store URL. When it is false, OK just dismisses like cancel.
 * The callback is cast to SettingsPreferenceListener to reach its activity, so it must be that
 * type whenever marketAvailable is true.
 */
package app.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ui.screens.SettingsPreferenceListener;

import com.nornefen.skyvip.R;

public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener {
	public UpdateCallback callback;
	public TextView descriptionView;
	public Button okButton;
	public Button cancelButton;
	
	/**
	 * These default to empty strings, so unset fields show blank text and buttons.
	 */
	public String message = "";
	public String okText = "";
	public String cancelText = "";
	
	public boolean marketAvailable = false;
	
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }
	
	@Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_update, container, false);
		
		//init ui components
		descriptionView = (TextView) view.findViewById(R.id.txt_description);
		okButton = (Button) view.findViewById(R.id.btn_ok);
		cancelButton = (Button) view.findViewById(R.id.btn_cancel);
		
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		//set description
		descriptionView.setText(message);
		okButton.setText(okText);
		cancelButton.setText(cancelText);
		
		return view;
    }
	
	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_ok:
				// When marketAvailable is false, control falls through to the cancel case and
				// dismisses. When it is true, the break skips dismiss, so the dialog stays open
				// after the store opens.
				if (marketAvailable) {
					Context cxt = ((SettingsPreferenceListener) callback).activity;
					String pName = cxt.getPackageName();
					try {
						cxt.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pName)));
					} catch (ActivityNotFoundException anfe) {
						// This runs when no app handles the market scheme. The second start is not
						// wrapped in a try.
						cxt.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pName)));
					}
					break;
				}
			case R.id.btn_cancel:
				dismiss();
				break;
		}
	}
	
	
    /**
     * Declares no methods; it only types the callback field.
     */
    public interface UpdateCallback {
    }
}
