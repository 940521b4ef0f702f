package com.nornefen.player.xc.mobile.activities;

import android.os.Bundle;
import android.widget.ImageButton;

import base.BaseActivity;

/**
 * Phone account screen: device, app status and playlist details from the stored session, with a
 * back button that closes it.
 */
public class MobileAccountActivity extends BaseActivity {

    public ImageButton backButton;

    @Override
    public final native void onCreate(Bundle savedInstanceState);
}
