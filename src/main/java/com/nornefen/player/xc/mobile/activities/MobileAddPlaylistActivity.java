/*
 * Shows a screen for adding a playlist, where one frame holds either the Xtream Codes form or the
 * M3U form. onCreate finds the views, routes the back button and the two labels to onClick, and
 * puts the Xtream Codes form in the frame. onResume sets the labels in the current language, and
 * each label tap swaps the frame's form through y.
 */
package com.nornefen.player.xc.mobile.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.nornefen.skyvip.R;

import app.playlist.ui.AddM3uFragment;
import app.playlist.ui.AddXcFragment;
import app.prefs.WordModelsProvider;

public class MobileAddPlaylistActivity extends base.BaseActivity implements
        View.OnTouchListener, View.OnClickListener {

    public api.ApiClient dataSource;
    public com.nornefen.player.parent.parentmodel.WordModels words;
    public java.util.ArrayList playlists;
    public android.widget.ImageButton backButton;
    public android.widget.TextView titleText;
    public android.widget.TextView nameLabel;
    public android.widget.TextView urlLabel;
    public android.widget.TextView hintText;
    public android.widget.TextView actionText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_add_playlist);
        backButton = findViewById(R.id.btn_back);
        titleText = findViewById(R.id.txt_title);
        nameLabel = findViewById(R.id.txt_xc);
        urlLabel = findViewById(R.id.txt_m3u);
        // The back button and both labels share one click listener, and onClick tells them apart
        // by identity.
        backButton.setOnClickListener(this);
        nameLabel.setOnClickListener(this);
        urlLabel.setOnClickListener(this);
        // The Xtream Codes form shows first; the two labels switch between the forms.
        y(new AddXcFragment());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The words are read again on each resume rather than once, so the labels follow a
        // language changed on another screen.
        words = WordModelsProvider.getWordModels(this);
        titleText.setText(words.getAdd_playlist());
        nameLabel.setText(words.getXtreme_codes());
        urlLabel.setText(words.getAdd_m3u());
    }

    @Override
    public final native boolean onTouch(View view, MotionEvent event);

    @Override
    public void onClick(View view) {
        // Any clicked view other than back is one of the two labels: nameLabel picks the Xtream
        // Codes form and urlLabel the M3U form.
        if (view == backButton) {
            finish();
        } else {
            y(view == nameLabel ? new AddXcFragment() : new AddM3uFragment());
        }
    }

    /**
     * Replaces whatever the frame holds with the given fragment, so R.id.frame_container only ever
     * shows one form; each tap builds a new fragment instance.
     */
    public final void y(androidx.fragment.app.Fragment fragmentManager) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragmentManager).commit();
    }
}
