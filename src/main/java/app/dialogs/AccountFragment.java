/*
 * Builds a full-screen account dialog in which captions come from the WordModelsProvider word list
 * and values come from an ApiClient session. onCreateView reads app info and login details from
 * the session. It fills the playlist value fields only when the playlist type is "xc", and it
 * derives the status label from the app expiry date. The public context field must be assigned
 * before the view is created, because both the session and the word lookup take it. Taps on the
 * background view go to a ClickListener3 of kind 4.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.listeners.ClickListener3;
import api.ApiClient;
import app.prefs.WordModelsProvider;
import utils.DateUtils;

import com.nornefen.player.parent.parentmodel.AppInfoModel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.model.LoginModel;
import com.nornefen.skyvip.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AccountFragment extends DialogFragment {
	public static final int DEFAULT_VALUE = 0;
	public Context context;
    public ApiClient session;
	
	public WordModels words = new WordModels();
	
	public TextView accountView, usernameView, macView, stateView, expireView, playlistExpireView, deviceKeyView;
	public TextView usernameLabel, macLabel, stateLabel, expireLabel, connectionsLabel, maxConnectionsLabel, playlistExpireLabel, deviceKeyLabel;
	public AppInfoModel appInfo;
	public LoginModel loginModel;
	/**
	 * Parses app expiry dates written as year-month-day, such as "2030-01-15", using the default
	 * locale and time zone.
	 */
	public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Holds the epoch milliseconds of the app expiry, or 0 when the date cannot be parsed. A value
	 * of 0 makes the remaining time negative, so the status falls to "Free Trial" unless the trial
	 * flag is 2.
	 */
	public long expiryMillis = 0;
	
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The style has to be set in onCreate, because the dialog is built from it after this
		// call.
		setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }
	
	@Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_account, container, false);
		
		accountView = (TextView) view.findViewById(R.id.str_account);
		usernameView = (TextView) view.findViewById(R.id.str_username);
		macView = (TextView) view.findViewById(R.id.str_mac);
		stateView = (TextView) view.findViewById(R.id.str_state);
		expireView = (TextView) view.findViewById(R.id.str_expire);
		TextView connectionsView = (TextView) view.findViewById(R.id.str_connections);
		TextView maxConnectionsView = (TextView) view.findViewById(R.id.str_max_connections);
		playlistExpireView = (TextView) view.findViewById(R.id.str_playlist_expire);
		deviceKeyView = (TextView) view.findViewById(R.id.str_device_key);
		
		usernameLabel = (TextView) view.findViewById(R.id.txt_username);
		macLabel = (TextView) view.findViewById(R.id.txt_mac);
		stateLabel = (TextView) view.findViewById(R.id.txt_state);
		expireLabel = (TextView) view.findViewById(R.id.txt_expire);
		connectionsLabel = (TextView) view.findViewById(R.id.txt_connections);
		maxConnectionsLabel = (TextView) view.findViewById(R.id.txt_max_connections);
		playlistExpireLabel = (TextView) view.findViewById(R.id.txt_playlist_expire);
		deviceKeyLabel = (TextView) view.findViewById(R.id.txt_device_key);
		
		View bgView = view.findViewById(R.id.view_click);
		bgView.setOnClickListener(new ClickListener3(this, 4));
		
		// The session is built from the context field, so an opener that never set context passes
		// null here.
		session = new ApiClient(context);
		appInfo = session.getAppInfo();
		loginModel = session.getLoginModel();
		
		
        // Any playlist type other than "xc", compared without case, blanks the four playlist
        // values. For "xc" with a null login model, those views keep their layout text.
        if (!session.getPlaylistType().equalsIgnoreCase("xc")) {
			usernameLabel.setText("");
			connectionsLabel.setText("");
			maxConnectionsLabel.setText("");
			playlistExpireLabel.setText("");
		} else if (loginModel != null) {
			usernameLabel.setText(loginModel.getUsername());
			connectionsLabel.setText(loginModel.getActive_cons());
			maxConnectionsLabel.setText(loginModel.getMax_connections());
			playlistExpireLabel.setText(DateUtils.formatDate(loginModel.getExp_date()));
		}
		
		// A malformed or null expiry string throws inside parse. The catch turns that into
		// expiryMillis 0 instead of aborting the view.
		try {
			Date date = dateFormat.parse(appInfo.getExpiredDate());
			expiryMillis = date.getTime();
		} catch (Exception e) {
			expiryMillis = 0;
		}
		
        macLabel.setText(session.getMacAddress());
		deviceKeyLabel.setText(session.getDeviceKey());
		
		if (appInfo.getIs_trial() == 2) {
			stateLabel.setText("Activate");
		} else {
			// For example, an expiry 2 days ahead leaves about 172800000 ms, which is at most
			// 604800000, so the label is "Free Trial". An expiry 30 days ahead leaves 2592000000
			// ms, so the label is "Activate". A past or unparsed date gives a negative value and
			// "Free Trial".
			long remainingTime = expiryMillis - new Date().getTime();
			if (remainingTime <= 604800000L) {
				stateLabel.setText("Free Trial");
			} else {
				stateLabel.setText("Activate");
			}
		}
		
		// The raw expiry string is shown as stored. "unlimited" appears only if reading the value
		// throws.
		try {
			expireLabel.setText(appInfo.getExpiredDate());
		} catch (Exception e) {
			expireLabel.setText("unlimited");
		}
		
		
		
		// Replaces the empty WordModels from the field initializer with the stored words before
		// the captions are set.
		words = WordModelsProvider.getWordModels(context);
		
		accountView.setText(words.getAccount());
		usernameView.setText(words.getUsername());
		macView.setText(words.getMac_address());
		expireView.setText(words.getExpire_date());
		stateView.setText(words.getApp_status());
		playlistExpireView.setText(words.getPlaylist_expire_date());
		deviceKeyView.setText(words.getDevice_key());
		
		
		return view;
    }
}
