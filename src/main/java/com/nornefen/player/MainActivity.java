package com.nornefen.player;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import base.BaseActivity;

import com.nornefen.player.parent.parentmodel.AppInfoModel;
import com.nornefen.player.parent.parentmodel.WordModels;

import app.dialogs.DescriptionFragment;

import api.ApiClient;

import app.network.RequestTask;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Screen state is kept in public fields and the behaviour lives in native methods, so the Java
 * side defines only the field set and the method signatures that native code binds to.
 */
public class MainActivity extends BaseActivity implements RequestTask.RequestCallback {

    public WordModels words;
    public boolean isLoading = false;
    public AppInfoModel appInfo;
    public AppInfoModel.UrlModel urlModel;
    public GifImageView loadingGif;
    public DescriptionFragment adapter;
    public ApiClient presenter;
    /**
     * Starts empty rather than null, so it can be read before any value has been assigned.
     */
    public String macAddress = "";
    public String userName;
    public String password;
    public String serverUrl;
    /**
     * Paging starts at 1, not 0.
     */
    public int pageIndex = 1;
    public int lastIndex;

    public native void onCreate(Context context);

    public static native void V(MainActivity activity);

    public final native void W(AppInfoModel info);

    public final native void X();

    public final native void Y();

    public final native void Z();

    public final native void a0();

    /**
     * Result callback from RequestTask; requestCode tells apart the requests started through b0.
     */
    @Override
    public final native void b(JSONObject jsonObject, int requestCode);

    @Override
    public final native void A(boolean status);

    /**
     * Native request starter; the requestCode passed here comes back in the b callback.
     */
    public final native void b0(String url, String simple, int requestCode);

    @Override
    public final native boolean dispatchKeyEvent(KeyEvent event);

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Cancel on the activation dialog: the screen closes.
     */
    public static void onDescriptionClosed(MainActivity activity) {
        activity.finish();
    }
}
