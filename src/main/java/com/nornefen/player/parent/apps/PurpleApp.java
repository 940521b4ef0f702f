/*
 * Application class that holds process-wide static state: the launch-time fields, the time zone
 * ID, the version name and three untyped content caches. It also holds per-instance ChannelItem
 * lists. The static block runs DccApplication.initDcc() when the class loads, before onCreate.
 * onCreate records the instance and the default time zone ID.
 */
package com.nornefen.player.parent.apps;

import amimo.dcc.DccApplication;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.StrictMode;

import playlist.ChannelItem;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import androidx.multidex.MultiDexApplication;

public class PurpleApp extends MultiDexApplication {

    static {
        DccApplication.initDcc();
    }

    public static PurpleApp instance;

    public static long launchTime;
    public static String appName;
    public static String timeZoneId = "";
    public static String versionName = "";
    public static ArrayList liveCache = new ArrayList();
    public static ArrayList vodCache = new ArrayList();
    public static ArrayList seriesCache = new ArrayList();

    public List<ChannelItem> callbacks = new ArrayList<>();
    public List<ChannelItem> pendingCallbacks = new ArrayList<>();

    public List<ChannelItem> subscribers = new ArrayList<>();


    @Override
    public final void onCreate() {
        super.onCreate();

        instance = this;
        // Read once at startup, so a later change to the device time zone is not reflected in
        // timeZoneId.
        timeZoneId = TimeZone.getDefault().getID();
    }

    public static PurpleApp getInstance() {
        // If onCreate has not yet run, a new instance is created here; it is not the one the
        // system created.
        if (instance == null) {
            instance = new PurpleApp();
        }
        return instance;
    }

    public final void loadVersionName() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionName = packageInfo.versionName;
    }

    public final void disableStrictMode() {
        // permitAll lifts every StrictMode thread check, including network and disk access, but
        // only for the thread that calls this method.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }



}
