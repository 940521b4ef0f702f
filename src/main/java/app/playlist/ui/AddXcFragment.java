/*
 * Form fragment that registers an XC-type playlist from a name, host, username and password.
 * onCreateView loads the stored app info, its playlist list and the localized words, and wires
 * touch listeners on the select layout and the eye button. submitPlaylist validates the four
 * inputs, stores the trimmed credentials and a URL built from them in fields, then sends an
 * encoded request of type "xc" through a RequestTask that calls back here. onResponse saves the
 * new entry with the server's id, the current name input and the stored url, then shows a dialog
 * whose XcAddListener selects the last entry.
 */
package app.playlist.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q0_2;

import com.nornefen.player.parent.parentmodel.AppInfoModel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.skyvip.R;

import api.ApiClient;
import app.prefs.WordModelsProvider;
import app.dialogs.ActionTouchListener;
import app.dialogs.NoConnectionFragment;
import app.dialogs.SubtitleTouchListener;
import app.dispatch.ListenerDispatcher;
import app.menu.PanelConfig;
import app.network.RequestTask;
import app.selection.UploadSuccessDialog;
import app.subtitles.SubtitleUrlBuilder;
import utils.DateUtils;

import java.util.List;

import org.json.JSONObject;

public class AddXcFragment extends BaseFragment implements RequestTask.RequestCallback {
    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int DEFAULT_MODE = 0;

    public static final int zeroCount = 0;
    public TextView playlistLabel;
    public TextView portLabel;
    public TextView usernameLabel;
    public TextView passwordLabel;
    public ImageButton eyeButton;
    public View hoverView;
    public EditText nameInput;
    /**
     * Holds the host text: its empty-field error is the put_host word, and submitPlaylist passes
     * it both to buildXcUrl and as the request's URL slot.
     */
    public EditText portInput;
    public EditText usernameInput;
    public EditText passwordInput;
    public ConstraintLayout selectLayout;
    public TextView selectLabel;
    public AppInfoModel appInfo;
    public ApiClient apiClient;
    public List<AppInfoModel.UrlModel> urlList;
    /**
     * username, password and url are filled only when a submit passes validation and stay empty
     * strings before that.
     */
    public String username = "";
    public String password = "";
    /**
     * onResponse stores this value, not a fresh read of the inputs, so the saved URL matches what
     * was submitted even if the fields change meanwhile.
     */
    public String url = "";
    /**
     * Request code handed to each RequestTask this fragment starts.
     */
    private static final int REQUEST_LOGIN = 1000;
    /**
     * Placeholder until onCreateView replaces it with the provider's words, which all labels,
     * errors and toasts read.
     */
    public WordModels words = new WordModels();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addxc, container, false);

        // App info and words load before the views are bound, so the label texts set below can use
        // them.
        apiClient = new ApiClient(m());
        appInfo = apiClient.getAppInfo();
        urlList = appInfo.getResult();
        words = WordModelsProvider.getWordModels(m());

        playlistLabel = view.findViewById(R.id.str_playlist);
        portLabel = view.findViewById(R.id.str_port);
        usernameLabel = view.findViewById(R.id.str_username);
        passwordLabel = view.findViewById(R.id.str_password);
        TextView autoEpgLabel = view.findViewById(R.id.str_auto_epg);
        TextView autoEveryLabel = view.findViewById(R.id.str_auto_every);
        TextView formatLabel = view.findViewById(R.id.str_format);
        TextView bufferLabel = view.findViewById(R.id.txt_buffer);
        selectLabel = view.findViewById(R.id.str_select);
        nameInput = view.findViewById(R.id.et_name);
        portInput = view.findViewById(R.id.et_port);
        usernameInput = view.findViewById(R.id.et_username);
        passwordInput = view.findViewById(R.id.et_password);
        ConstraintLayout autoEpgLayout = view.findViewById(R.id.ly_auto_epg);
        ConstraintLayout autoEveryLayout = view.findViewById(R.id.ly_auto_every);
        ConstraintLayout formatLayout = view.findViewById(R.id.ly_format);
        selectLayout = view.findViewById(R.id.ly_select);
        eyeButton = view.findViewById(R.id.btn_eye);
        ImageButton removeButton = view.findViewById(R.id.btn_remove);
        ImageButton addButton = view.findViewById(R.id.btn_add);
        hoverView = view.findViewById(R.id.view_hover);


        this.selectLayout.setOnTouchListener(new ActionTouchListener(
                this, 4));


        this.eyeButton.setOnTouchListener(new SubtitleTouchListener(this, 5));

        selectLabel.setText(words.getAdd_playlist());
        playlistLabel.setText(words.getPlaylist_name());
        portLabel.setText(words.getPort());
        usernameLabel.setText(words.getUsername());
        passwordLabel.setText(words.getPassword());

        return view;
    }

    /**
     * Null response means failure; an exception while saving shows a toast instead of a dialog.
     */
    @Override
    public void onResponse(JSONObject response, int error_code) {
        if (response != null) {
            try {
                final AppInfoModel.UrlModel urlModel = new AppInfoModel.UrlModel();
                // A missing "id" throws before anything is added, so the list and stored app info
                // stay unchanged and the toast appears.
                urlModel.setId(response.getString("id"));
                // Only the name is re-read from its input here; the URL comes from the field set
                // at submit time.
                urlModel.setName(nameInput.getText().toString().trim());
                urlModel.setUrl(url);
                urlList.add(urlModel);
                appInfo.setResult(urlList);
                apiClient.saveAppInfo(appInfo);
                final UploadSuccessDialog dialog = new UploadSuccessDialog(m(),
                        new XcAddListener(this));

                dialog.show();
            } catch (Exception ignored) {
                Toast.makeText(getContext(), words.getPlaylist_is_not_working(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // k() is the child fragment manager, so the dialog lives inside this fragment.
            final FragmentManager fm = k();
            final FragmentTransaction transaction = fm.beginTransaction();
            final Fragment prev = fm.findFragmentByTag("no_connection");
            // A new dialog is built only when none is tagged "no_connection", so repeated failures
            // do not pile up dialogs.
            if (prev != null) {
                q0_2.l(transaction, prev);
            } else {
                NoConnectionFragment dialogFragment = NoConnectionFragment.newInstance(m(), words.getPlaylist_is_not_working());
                dialogFragment.listener = new ListenerDispatcher(this, 27);
                dialogFragment.show(fm, "no_connection");
            }
        }

    }

    public void submitPlaylist() {
        // Fields are checked in the order name, host, username, password on untrimmed text, and
        // only the first empty one gets an error; whitespace-only text passes and is trimmed
        // later.
        if (nameInput.getText().toString().isEmpty()) {
            nameInput.setError(words.getPut_name());
        } else if (portInput.getText().toString().isEmpty()) {
            portInput.setError(words.getPut_host());
        } else if (usernameInput.getText().toString().isEmpty()) {
            usernameInput.setError(words.getPut_username());
        } else if (passwordInput.getText().toString().isEmpty()) {
            passwordInput.setError(words.getPut_password());
        } else {
            final String requestUrl;
            username = usernameInput.getText().toString().trim();
            password = passwordInput.getText().toString().trim();
            // The url field keeps the built address for onResponse, while the request below sends
            // the raw host, with the username and password in the last two slots.
            url = WordModelsProvider.buildXcUrl(portInput.getText().toString().trim(),username, password).trim();
            requestUrl = SubtitleUrlBuilder.buildPlaylistRequest(DateUtils.getDeviceId(m()),
                    apiClient.getDeviceKey(),
                    "",
                    nameInput.getText().toString().trim(),
                    portInput.getText().toString().trim(),
                    "xc",
                    username,
                    password);

            final RequestTask requestTask = new RequestTask(m(),
                    REQUEST_LOGIN);
            requestTask.execute(SubtitleUrlBuilder.encode(requestUrl), PanelConfig.panelBaseUrl);
            requestTask.callback = this;
        }
    }
}
