/*
 * Runs the main screen: four tab cards swap the page in one frame between live groups, movies,
 * series and settings. onCreate shows the live groups and marks that tab. onClick styles the
 * tapped tab through choose and replaces the page through y. onResume and setLabels keep the tab
 * texts in the current language, and dispatchKeyEvent offers every key event to the page shown
 * first, when that page is a BaseFragment.
 */
package com.nornefen.player.xc.mobile.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import api.ApiClient;
import app.playlist.ui.BaseFragment;
import app.playlist.ui.LiveGroupFragment;
import app.playlist.ui.SettingsFragment;
import app.playlist.ui.VodFragment;
import app.playlist.ui.VodFragment2;
import app.prefs.WordModelsProvider;

import com.nornefen.skyvip.R;

public class MobileHomeActivity extends base.BaseActivity
        implements View.OnClickListener {

    public api.ApiClient dataSource;
    public com.nornefen.player.parent.parentmodel.WordModels words;
    public com.nornefen.player.parent.parentmodel.AppInfoModel appInfo;
    public ArrayList menuItems;

    public android.widget.LinearLayout liveTvCard;
    public android.widget.LinearLayout moviesCard;
    public android.widget.LinearLayout seriesCard;
    public android.widget.LinearLayout settingsCard;

    public android.widget.ImageView liveTvIcon;
    public android.widget.ImageView moviesIcon;
    public android.widget.ImageView seriesIcon;
    public android.widget.ImageView settingsIcon;

    public android.widget.TextView liveTvLabel;
    public android.widget.TextView moviesLabel;
    public android.widget.TextView seriesLabel;
    public android.widget.TextView settingsLabel;

    public static final int REQUEST_HOME;

    static {
        REQUEST_HOME = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_home);
        dataSource = new ApiClient(this);
        // The app info is read once when the screen is created.
        appInfo = dataSource.getAppInfo();
        liveTvCard = findViewById(R.id.ly_live_tv);
        moviesCard = findViewById(R.id.ly_movies);
        seriesCard = findViewById(R.id.ly_series);
        settingsCard = findViewById(R.id.ly_settings);
        liveTvIcon = findViewById(R.id.image_live_tv);
        moviesIcon = findViewById(R.id.image_movies);
        seriesIcon = findViewById(R.id.image_series);
        settingsIcon = findViewById(R.id.image_settings);
        liveTvLabel = findViewById(R.id.txt_live_tv);
        moviesLabel = findViewById(R.id.txt_movies);
        seriesLabel = findViewById(R.id.txt_series);
        settingsLabel = findViewById(R.id.txt_settings);
        // The four cards share onClick, which tells them apart by identity.
        liveTvCard.setOnClickListener(this);
        moviesCard.setOnClickListener(this);
        seriesCard.setOnClickListener(this);
        settingsCard.setOnClickListener(this);
        // The live groups are the first page.
        y(new LiveGroupFragment());
        // The live tab is styled as chosen to match the first page.
        choose(liveTvCard);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The labels follow the language, which the settings page may have changed.
        words = WordModelsProvider.getWordModels(this);
        setLabels(words);
    }

    /**
     * Sets the tab labels; the settings page sets them again when a language is picked.
     */
    public final void setLabels(com.nornefen.player.parent.parentmodel.WordModels words) {
        liveTvLabel.setText(words.getLive_tv());
        moviesLabel.setText(words.getMovies());
        seriesLabel.setText(words.getSeries());
        settingsLabel.setText(words.getSettings());
    }

    /**
     * Replaces whatever page the frame shows; a new fragment is built on each tab tap, so the
     * chosen page is always built fresh.
     */
    public final void y(Fragment fragmentManager) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragmentManager).commit();
    }

    @Override
    public void onClick(View view) {
        // Styling runs before the page swap, for the four cards that have this listener.
        choose(view);
        if (view == liveTvCard) {
            y(new LiveGroupFragment());
        } else if (view == moviesCard) {
            y(new VodFragment2());
        } else if (view == seriesCard) {
            y(new VodFragment());
        } else if (view == settingsCard) {
            y(new SettingsFragment());
        }
    }

    /**
     * Colours the chosen tab's label with the hover colour.
     */
    public final void A(android.widget.TextView label) {
        label.setTextColor(getResources().getColor(R.color.hover_color));
    }

    /**
     * Returns a label to the normal text colour.
     */
    public final void C(android.widget.TextView label) {
        label.setTextColor(getResources().getColor(R.color.text_color));
    }

    /**
     * Tints the chosen tab's icon with the hover colour.
     */
    public final void B(ImageView icon) {
        icon.setColorFilter(getResources().getColor(R.color.hover_color));
    }

    /**
     * Returns an icon's tint to the normal text colour.
     */
    public final void z(ImageView icon) {
        icon.setColorFilter(getResources().getColor(R.color.text_color));
    }

    /**
     * Styles the tab of the card as chosen (A, B) and the other tabs as not chosen (C, z).
     */
    public final void choose(View card) {
        View[] cards = {liveTvCard, moviesCard, seriesCard, settingsCard};
        ImageView[] icons = {liveTvIcon, moviesIcon, seriesIcon, settingsIcon};
        android.widget.TextView[] labels = {liveTvLabel, moviesLabel, seriesLabel, settingsLabel};
        // The three arrays are in the same card order, so index i ties each card to its own icon
        // and label.
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == card) {
                A(labels[i]);
                B(icons[i]);
            } else {
                C(labels[i]);
                z(icons[i]);
            }
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The page shown decides first; the pages answer Back with the exit dialog.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // A page that handles the event returns true, which consumes it here; otherwise the
        // activity's usual handling runs. This applies to both key down and key up.
        if (page instanceof BaseFragment && ((BaseFragment) page).onBackPressed(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
