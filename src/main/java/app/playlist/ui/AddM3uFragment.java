/*
 * Form fragment that registers an M3U playlist by name and URL. onCreateView loads the stored app
 * info, its playlist list and the localized words, then labels the views. submitPlaylist checks
 * the inputs, builds an encoded request carrying the device id, device key, name, URL and type
 * "general", and starts a RequestTask with this fragment as callback. onResponse then appends the
 * new entry under the server's id, saves the app info and shows a dialog whose M3uAddListener
 * selects the last list entry. apiClient, appInfo and urlList must therefore be set by
 * onCreateView before any response arrives.
 */
package app.playlist.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public class AddM3uFragment extends BaseFragment implements RequestTask.RequestCallback {
    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int DEFAULT_MODE = 0;

    public static final int zeroCount = 0;
    public TextView playlistLabel;


    public TextView urlLabel;


    /**
     * Placeholder until onCreateView swaps in the provider's words; every label, error and toast
     * text comes from this object.
     */
    public WordModels words = new WordModels();
    public EditText nameInput;
    public EditText urlInput;
    public ConstraintLayout selectLayout;
    public TextView selectLabel;
    public View hoverView;
    public AppInfoModel appInfo;
    public ApiClient apiClient;
    /**
     * Same list that appInfo returned; onResponse appends to it and writes it back, and
     * M3uAddListener reads its size to find the new entry.
     */
    public List<AppInfoModel.UrlModel> urlList;
    /**
     * Request code handed to each RequestTask this fragment starts.
     */
    private static final int REQUEST_LOGIN = 1000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_addm, container, false);
        playlistLabel = view.findViewById(R.id.str_playlist);
        urlLabel = view.findViewById(R.id.str_url);
        nameInput = view.findViewById(R.id.et_name);
        urlInput = view.findViewById(R.id.et_url);
        selectLayout = view.findViewById(R.id.ly_select);
        selectLabel = view.findViewById(R.id.str_select);
        hoverView = view.findViewById(R.id.view_hover);


        this.selectLayout.setOnTouchListener(new SubtitleTouchListener(this, 4));

        apiClient = new ApiClient(m());
        appInfo = apiClient.getAppInfo();
        urlList = appInfo.getResult();
        words = WordModelsProvider.getWordModels(m());

        selectLabel.setText(words.getAdd_playlist());
        playlistLabel.setText(words.getPlaylist_name());
        urlLabel.setText(words.getEnter_m3u());

        return view;
    }


    /**
     * A null response is treated as a connection failure; any exception while building or saving
     * the entry shows the playlist-not-working message instead of a dialog.
     */
    @Override
    public void onResponse(JSONObject response, int error_code) {
        if (response != null) {
            try {
                final AppInfoModel.UrlModel urlModel = new AppInfoModel.UrlModel();
                // getString throws JSONException when "id" is missing, which lands in the catch
                // and shows the toast, so nothing is added or saved.
                urlModel.setId(response.getString("id"));
                // Name and URL are read from the inputs now, at response time, so edits made while
                // the request runs end up in the stored entry.
                urlModel.setName(nameInput.getText().toString().trim());
                urlModel.setUrl(urlInput.getText().toString().trim());
                urlList.add(urlModel);
                appInfo.setResult(urlList);
                apiClient.saveAppInfo(appInfo);
                final UploadSuccessDialog dialog = new UploadSuccessDialog(m(),
                        new M3uAddListener(this));

                dialog.show();
            } catch (Exception ignored) {
                Toast.makeText(getContext(), words.getPlaylist_is_not_working(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // k() is the child fragment manager, so the dialog is looked up and shown inside this
            // fragment.
            final FragmentManager fm = k();
            final FragmentTransaction transaction = fm.beginTransaction();
            final Fragment prev = fm.findFragmentByTag("no_connection");
            // A new dialog is created only when none is tagged "no_connection", so repeated
            // failures do not stack dialogs.
            if (prev != null) {
                q0_2.l(transaction, prev);
            } else {
                NoConnectionFragment dialogFragment = NoConnectionFragment.newInstance(m(), words.getPlaylist_is_not_working());
                dialogFragment.listener = new ListenerDispatcher(this, 26);
                dialogFragment.show(fm, "no_connection");
            }
        }

    }

    public void submitPlaylist() {
        // The checks run on untrimmed text and stop at the first empty field, name before URL;
        // whitespace-only text passes and is sent trimmed.
        if (nameInput.getText().toString().isEmpty()) {
            nameInput.setError(words.getPut_name());
        } else if (urlInput.getText().toString().isEmpty()) {
            urlInput.setError(words.getPut_m3u_url());
        } else {
            final String requestUrl;
            // Blank strings fill the unused slots; AddXcFragment calls the same builder with type
            // "xc" and puts username and password in the last two slots.
            requestUrl = SubtitleUrlBuilder.buildPlaylistRequest(
                    DateUtils.getDeviceId(m()),
                    apiClient.getDeviceKey(),
                    "",
                    nameInput.getText().toString().trim(),
                    urlInput.getText().toString().trim(),
                    "general",
                    "",
                    "");

            final RequestTask requestTask = new RequestTask(m(),
                    REQUEST_LOGIN);
            requestTask.execute(SubtitleUrlBuilder.encode(requestUrl), PanelConfig.panelBaseUrl);
            requestTask.callback = this;
        }
    }
}
