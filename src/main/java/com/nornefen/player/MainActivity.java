/*
 * Startup screen that fetches this device's app info from the panel, stores it, and then opens a
 * home screen or shows an activation dialog. onCreate shows the loading GIF and starts a
 * RequestTask. Its JSON result arrives in b, which saves the parsed AppInfoModel and device and
 * passes the model to W. W calls Z to open a home screen, or calls showDescription.
 */
package com.nornefen.player;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.nornefen.player.stalker.activities.StalkerHomeActivity;
import com.nornefen.player.xc.activities.XCHomeActivity;
import com.nornefen.player.xc.mobile.activities.MobileHomeActivity;
import com.nornefen.skyvip.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.menu.PanelConfig;
import app.prefs.WordModelsProvider;
import app.subtitles.SubtitleUrlBuilder;
import utils.DateUtils;

import base.BaseActivity;

import com.nornefen.player.parent.parentmodel.AppInfoModel;
import com.nornefen.player.parent.parentmodel.WordModels;

import app.dialogs.DescriptionFragment;

import api.ApiClient;

import app.network.RequestTask;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends BaseActivity implements RequestTask.RequestCallback {

    public WordModels words;
    public boolean isLoading = false;
    public AppInfoModel appInfo;
    public AppInfoModel.UrlModel urlModel;
    public GifImageView loadingGif;
    public DescriptionFragment adapter;
    public ApiClient presenter;
    public String macAddress = "";
    public String userName;
    public String password;
    public String serverUrl;
    public int pageIndex = 1;
    public int lastIndex;

    public native void onCreate(Context context);

    public static native void V(MainActivity activity);

    public final void W(AppInfoModel info) {
        // If the date is missing or cannot be parsed, expiry stays 0. The allowed window then ends
        // 86,400,000 ms after the epoch, so only is_trial 2 gets through.
        long expiry;
        try {
            expiry = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(info.getExpiredDate()).getTime();
        } catch (Exception e) {
            expiry = 0;
        }
        // is_trial 2 is an activated device; any other may be used until the end of its expiry day.
        if (info.getIs_trial() == 2 || System.currentTimeMillis() < expiry + 24 * 3600 * 1000L) {
            Z();
        } else {
            // is_trial 1 gets the trial text and any other value except 2 gets the expired text.
            // Both show the raw expiry date string as the second line.
            showDescription(info.getIs_trial() == 1 ? words.getStr_trial_description() : words.getTv_mac_expired(),
                    words.getExpire_date() + ": " + info.getExpiredDate());
        }
    }

    public final native void X();

    public final native void Y();

    public final void Z() {
        // A "stalker" playlist type wins on any device. Otherwise TV devices go to XCHomeActivity
        // and all others to MobileHomeActivity.
        Class<?> home = presenter.getPlaylistType().equalsIgnoreCase("stalker") ? StalkerHomeActivity.class
                : WordModelsProvider.isTvDevice(this) ? XCHomeActivity.class : MobileHomeActivity.class;
        startActivity(new Intent(this, home));
        // Finishing here removes the startup screen, so Back from the home screen does not rerun
        // the activation check.
        finish();
    }

    public final native void a0();

    @Override
    public final void b(JSONObject jsonObject, int requestCode) {
        // The loading view is hidden before the null check, so it is cleared on both the failure
        // and the success path.
        A(false);
        if (jsonObject == null) {
            showDescription(words.getNo_connection(), "");
            return;
        }
        appInfo = new Gson().fromJson(jsonObject.toString(), AppInfoModel.class);
        presenter.saveAppInfo(appInfo);
        // The MAC is read from the raw JSON rather than from the model. macAddress is read back
        // from the presenter after the save, so the field matches what was stored.
        presenter.saveDevice(jsonObject.optString("mac_address"), appInfo.getKey());
        macAddress = presenter.getMacAddress();
        // The texts are reloaded after the save, so W builds its dialog from what the provider
        // returns once the new app info is stored.
        words = WordModelsProvider.getWordModels(this);
        W(appInfo);
    }

    @Override
    public final void A(boolean status) {
        isLoading = status;
        loadingGif.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    public final void b0(String url, String simple, int requestCode) {
        // The arguments reach the task in the reverse of this method's order: the encoded payload
        // comes first, then the base URL.
        new RequestTask(this, requestCode).execute(simple, url);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, and loadingGif must exist before A(true)
        // toggles its visibility.
        setContentView(R.layout.activity_main);
        loadingGif = findViewById(R.id.loading_gif);
        presenter = new ApiClient(this);
        words = WordModelsProvider.getWordModels(this);
        macAddress = presenter.getMacAddress();
        // Request code 1 is passed along, though b does not branch on the code.
        A(true);
        b0(PanelConfig.panelBaseUrl, SubtitleUrlBuilder.encode(SubtitleUrlBuilder.buildAppInfoRequest(
                DateUtils.getDeviceId(this), macAddress)), 1);
    }

    @Override
    public final native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * The activation dialog with its texts, the device's MAC address and key.
     */
    public void showDescription(String description, String subscription) {
        // Position 0 is fixed because this screen shows a single dialog. The dialog is tagged
        // "description" in the fragment manager.
        adapter = DescriptionFragment.newInstance(this, description, subscription, new ItemClickListener(this, 0));
        adapter.show(getSupportFragmentManager(), "description");
    }

    /**
     * Cancel on the activation dialog: the screen closes.
     */
    public static void onDescriptionClosed(MainActivity activity) {
        activity.finish();
    }
}
