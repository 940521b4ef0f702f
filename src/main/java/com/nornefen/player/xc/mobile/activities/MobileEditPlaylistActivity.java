/*
 * Edits or deletes one stored playlist, picked by the "position" extra. onCreate splits the stored
 * address into form fields, and savePlaylist checks them and sends the change through a
 * RequestTask; a delete is confirmed first through a dialog handled by PlaylistSubmitCallback. The
 * replies come back in b. There a null response offers a retry for a save or shows a toast
 * otherwise, a status other than success shows a toast, and success updates or removes the local
 * entry, saves the app info, returns RESULT_OK and closes. isSaving stops a second save being sent
 * while one is pending.
 */
package com.nornefen.player.xc.mobile.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.nornefen.skyvip.R;

import app.dialogs.ExitDialogFragment;
import app.dialogs.NoConnectionFragment;
import app.listeners.CallbackDispatcher;
import app.listeners2.PlaylistFocusListener;
import app.listeners2.PlaylistSubmitCallback;
import app.menu.PanelConfig;
import app.network.RequestTask;
import app.prefs.WordModelsProvider;
import app.subtitles.SubtitleUrlBuilder;
import utils.DateUtils;

public class MobileEditPlaylistActivity extends base.BaseActivity
        implements View.OnTouchListener, app.network.RequestTask.RequestCallback {

    public api.ApiClient dataSource;
    public com.nornefen.player.parent.parentmodel.WordModels words;
    public com.nornefen.player.parent.parentmodel.AppInfoModel appInfo;
    /**
     * The stored playlists; selectedIndex points into this list, and b edits or removes that entry
     * before saving it back through appInfo.
     */
    public java.util.List<com.nornefen.player.parent.parentmodel.AppInfoModel.UrlModel> urls;

    public android.widget.ImageButton backButton;
    public android.widget.TextView titleText;
    public androidx.constraintlayout.widget.ConstraintLayout saveContainer;
    public android.widget.TextView hintText;
    public android.widget.TextView nameLabel;
    public android.widget.EditText nameInput;
    public android.view.View divider1;
    public android.widget.TextView urlLabel;
    public android.widget.EditText urlInput;
    public android.view.View divider2;
    public androidx.constraintlayout.widget.ConstraintLayout deleteContainer;
    public android.widget.TextView userLabel;
    public android.widget.EditText userInput;
    public android.widget.TextView passLabel;
    public android.widget.EditText passInput;
    public android.widget.TextView typeLabel;

    /**
     * These hold the form's values; savePlaylist refreshes them from the inputs, and b writes them
     * into selectedUrl, so a save reply uses what was sent.
     */
    public String playlistName;
    public String playlistUrl;
    public String username;
    public String password;
    /**
     * Either "xc" or "general", fixed in onCreate; it decides which fields show, the url label,
     * the checks in savePlaylist and how b rebuilds the address.
     */
    public String playlistType;
    public boolean isEdit;
    /**
     * Set when a save request goes out and cleared as soon as any reply reaches b.
     */
    public boolean isSaving;

    public int selectedIndex;
    public com.nornefen.player.parent.parentmodel.AppInfoModel.UrlModel selectedUrl;

    public static final int REQUEST_SAVE;

    static {
        REQUEST_SAVE = 0;
        // Spins until the hash expression matches the expected case value
        while (true) {
            switch ("\u06e0\u06e5\u06d7\u06e0\u06df\u06e6\u06d6\u06dc\u06df\u06e2\u06e6\u06e0\u06e2\u06db\u06e8\u06d8\u06ec\u06dc\u06dc\u06e1\u06d9\u06eb\u06dc\u06e5\u06e7\u06eb\u06e6\u06e6\u06d8\u06d7\u06eb\u06e8\u06d7\u06da\u06d7\u06db\u06d6\u06e0\u06e7\u06e6\u06d8\u06e8\u06d7\u06df\u06d7\u06d8\u06e6\u06d8\u06eb\u06d6\u06eb\u06df\u06e6\u06dc\u06d8\u06da\u06db\u06df\u06e8\u06e6\u06da\u06df\u06db\u06e2\u06ec\u06e0\u06e5\u06d8\u06db\u06d6\u06e1\u06e2\u06d8\u06e8\u06d8\u06e6\u06e1\u06e4\u06e4\u06ec\u06d6\u06dc\u06d9\u06e8\u06d8\u06ec\u06ec\u06d6"
                    .hashCode() ^ 0x2b2 ^ 0x216 ^ 0x27 ^ 0x38d ^ 0x28 ^ 0x22b ^ 0x26 ^ 0xc0d526fc) {
                case -1224826073:
                    break;
                default:
                    continue;
            }
            break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_edit_playlist);
        dataSource = new api.ApiClient(this);
        appInfo = dataSource.getAppInfo();
        urls = appInfo.getResult();
        // The index defaults to 0 when the extra is missing; urls.get throws
        // IndexOutOfBoundsException for an index outside the list.
        selectedIndex = getIntent().getIntExtra("position", 0);
        selectedUrl = urls.get(selectedIndex);
        backButton = findViewById(R.id.btn_back);
        titleText = findViewById(R.id.txt_title);
        saveContainer = findViewById(R.id.ly_save);
        nameLabel = findViewById(R.id.str_name);
        nameInput = findViewById(R.id.et_name);
        divider1 = findViewById(R.id.view_divider1);
        urlLabel = findViewById(R.id.str_url);
        urlInput = findViewById(R.id.et_url);
        typeLabel = findViewById(R.id.txt_type);
        userLabel = findViewById(R.id.str_username);
        userInput = findViewById(R.id.et_username);
        passLabel = findViewById(R.id.str_password);
        passInput = findViewById(R.id.et_password);
        deleteContainer = findViewById(R.id.ly_delete);
        hintText = findViewById(R.id.txt_delete);

        // An Xtream Codes playlist is kept as its server's M3U address with the account in it;
        // the form shows the server and the account apart.
        Uri uri = Uri.parse(selectedUrl.getUrl());
        playlistType = selectedUrl.getUrl().contains("username") ? "xc" : "general";
        boolean xc = playlistType.equals("xc");
        playlistName = selectedUrl.getName();
        playlistUrl = xc ? uri.getScheme() + "://" + uri.getEncodedAuthority() : selectedUrl.getUrl();
        username = xc ? uri.getQueryParameter("username") : "";
        password = xc ? uri.getQueryParameter("password") : "";
        nameInput.setText(playlistName);
        urlInput.setText(playlistUrl);
        userInput.setText(username);
        passInput.setText(password);
        // The type label and the account fields show only for xc playlists; for other playlists
        // they are GONE and take no space.
        for (View view : new View[]{typeLabel, userLabel, userInput, passLabel, passInput}) {
            view.setVisibility(xc ? View.VISIBLE : View.GONE);
        }

        nameInput.setOnFocusChangeListener(new PlaylistFocusListener(this, 0));
        urlInput.setOnFocusChangeListener(new PlaylistFocusListener(this, 1));
        backButton.setOnTouchListener(this);
        saveContainer.setOnTouchListener(this);
        deleteContainer.setOnTouchListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        words = WordModelsProvider.getWordModels(this);
        titleText.setText(words.getStr_edit_playlist());
        nameLabel.setText(words.getPlaylist_name());
        // For xc the url field holds the server, so it gets the port label; for other playlists it
        // gets the M3U prompt.
        urlLabel.setText(playlistType.equals("xc") ? words.getPort() : words.getEnter_m3u());
        typeLabel.setText(words.getXtreme_codes());
        userLabel.setText(words.getUsername());
        passLabel.setText(words.getPassword());
        hintText.setText(words.getDelete_playlist());
    }

    /**
     * DOWN highlights the button or row, CANCEL and UP clear it, and only UP acts: back closes
     * the screen, save sends the edited playlist, delete asks first.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v == backButton) {
                backButton.setColorFilter(getResources().getColor(R.color.hover_color));
            } else {
                v.setBackgroundResource(R.color.hover_bg);
            }
            // Returning true on DOWN keeps the gesture on this view, so its UP comes here.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            if (v == backButton) {
                backButton.setColorFilter(getResources().getColor(R.color.trans_parent));
            } else {
                v.setBackgroundResource(R.color.trans_parent);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v == backButton) {
                finish();
            } else if (v == saveContainer) {
                savePlaylist();
            } else if (getSupportFragmentManager().findFragmentByTag("fragment_delete") == null) {
                ExitDialogFragment dialog = ExitDialogFragment.newInstance(words.getDelete_playlist(),
                        words.getWant_delete_playlist(), words.getOk(), words.getNo(), false);
                // The listener is set before show, so the dialog's buttons can reach this screen.
                dialog.listener = new PlaylistSubmitCallback(this, dialog);
                dialog.show(getSupportFragmentManager(), "fragment_delete");
            }
        }
        return false;
    }

    @Override
    public final void b(org.json.JSONObject response, int requestCode) {
        // Cleared first, so every reply, failed or not, allows another save.
        isSaving = false;
        if (response == null) {
            // A save can be tried again from the dialog; a delete is asked for again.
            if (requestCode == REQUEST_SAVE) {
                NoConnectionFragment dialog = NoConnectionFragment.newInstance(this, words.getPlaylist_is_not_working());
                // Retrying goes through the dispatcher with REQUEST_SAVE.
                dialog.listener = new CallbackDispatcher(this, REQUEST_SAVE)::onRetry;
                dialog.show(getSupportFragmentManager(), "no_connection");
            } else {
                Toast.makeText(this, words.getNo_connection(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // optString gives "" for a missing key, so a reply without a status counts as a failure,
        // and nothing local is changed.
        if (!response.optString("status").equals("success")) {
            Toast.makeText(this, words.getPlaylist_is_not_working(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The panel has the change; the stored playlists follow it and the list shows them.
        if (requestCode == REQUEST_SAVE) {
            selectedUrl.setName(playlistName);
            // For xc, the server and the account are joined back into one stored address by
            // buildXcUrl; other playlists keep the url as typed.
            selectedUrl.setUrl(playlistType.equals("xc") ? WordModelsProvider.buildXcUrl(playlistUrl, username, password) : playlistUrl);
        } else {
            // Any request code other than REQUEST_SAVE is handled as the delete.
            urls.remove(selectedIndex);
        }
        appInfo.setResult(urls);
        // The whole app info is saved, with the changed playlist list in it.
        dataSource.saveAppInfo(appInfo);
        // PlaylistResultListener waits for RESULT_OK before it reloads the playlist list.
        setResult(RESULT_OK);
        finish();
    }

    public final native void y();

    /**
     * Stores the edited playlist.
     */
    public final void savePlaylist() {
        // Values are trimmed, so input made only of spaces counts as empty.
        playlistName = nameInput.getText().toString().trim();
        playlistUrl = urlInput.getText().toString().trim();
        username = userInput.getText().toString().trim();
        password = passInput.getText().toString().trim();
        boolean xc = playlistType.equals("xc");
        // Only the first empty field is flagged, as in the add forms.
        if (playlistName.isEmpty()) {
            nameInput.setError(words.getPut_name());
        } else if (playlistUrl.isEmpty()) {
            urlInput.setError(xc ? words.getPut_host() : words.getPut_m3u_url());
        } else if (xc && username.isEmpty()) {
            userInput.setError(words.getPut_username());
        } else if (xc && password.isEmpty()) {
            passInput.setError(words.getPut_password());
        } else if (!isSaving) {
            isSaving = true;
            // The request is built from the device id, the device key, the stored playlist's id
            // and the trimmed form values. It is encoded and handed to RequestTask with the panel
            // base URL, and the reply comes back in b with REQUEST_SAVE.
            String request = SubtitleUrlBuilder.buildPlaylistRequest(DateUtils.getDeviceId(this), dataSource.getDeviceKey(),
                    selectedUrl.getId(), playlistName, playlistUrl, playlistType, username, password);
            new RequestTask(this, REQUEST_SAVE).execute(SubtitleUrlBuilder.encode(request), PanelConfig.panelBaseUrl);
        }
    }
}
