package com.nornefen.player.xc.mobile.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialogs.AccountFragment;
import app.dialogs.ActionTouchListener;

import base.BaseActivity;

import com.nornefen.skyvip.R;

/**
 * Phone account screen: device, app status and playlist details from the stored session, with a
 * back button that closes it.
 */
public class MobileAccountActivity extends BaseActivity {

    public ImageButton backButton;

    /**
     * Callbacks go in before super.onCreate so that a panel restored during recreation is also
     * attached through them and gets its context.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The account panel reads the session through the screen that shows it; a tap that closes
        // the panel closes the screen too.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                ((AccountFragment) f).context = context;
            }

            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                // A rotation destroys the panel too; without this check the screen would close
                // instead of being recreated.
                if (!isFinishing() && !isChangingConfigurations()) {
                    finish();
                }
            }
        }, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_account);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnTouchListener(new ActionTouchListener(this, 2));
        // On recreation the fragment manager restores the panel; a second replace would destroy
        // the restored one, which closes the screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new AccountFragment()).commit();
        }
    }
}
