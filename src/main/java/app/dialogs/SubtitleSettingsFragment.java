/*
 * Shows a full-screen dialog where the user turns subtitles on or off, steps the subtitle size
 * within device-dependent bounds, and opens a color picker for the text or background color.
 * onCreateView inflates one of two layouts, fills the labels from word models, loads the stored
 * settings through an ApiClient, and registers this fragment as click listener for the rows and
 * size buttons. onClick then changes the in-memory state, the views and the stored preferences
 * together. The context field must be assigned before the view is created, because the ApiClient,
 * the word models and the TV check are all built from it.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.q0_2;

import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.skyvip.R;

import api.ApiClient;
import app.prefs.WordModelsProvider;

public class SubtitleSettingsFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    public static final int DEFAULT_TAG = 0;
    public ConstraintLayout enableLayout;
    public TextView enableText;
    public ConstraintLayout textColorLayout;
    public TextView textColorLabel;
    public ConstraintLayout bgColorLayout;
    public TextView bgColorLabel;
    public ImageButton minusButton;
    public ImageButton plusButton;
    public TextView sizeValueText;
    public ImageView subtitleColorPreview;
    public ImageView backgroundColorPreview;
    public TextView subtitleSizeLabel;
    /**
     * subtitlePrefs is created anew in each onCreateView and supplies both the stored values and
     * the SharedPreferences that onClick writes to.
     */
    public ApiClient subtitlePrefs;
    public SwitchCompat enableSwitch;
    public boolean subtitleEnabled = false;
    /**
     * Size shown in txt_subtitle_size with a "pt" suffix; it is read from storage in onCreateView
     * and written back after every accepted step, so view, field and storage stay equal.
     */
    public int subtitleSize;
    /**
     * minSize, step and maxSize begin with these defaults, but onCreateView always replaces them
     * with the TV or phone values before any click can be handled.
     */
    public int minSize = 12;

    /**
     * Must be set by the caller before the view is created; showColorDialog uses getContext()
     * instead of this field.
     */
    public Context context;
    /**
     * Picks fragment_subtitle when true and fragment_mobile_subtitle when false, and is also
     * handed to the color picker as its TV-layout flag.
     */
    public boolean useLandscapeLayout = true;
    public WordModels wordModels = new WordModels();
    public ImageButton backButton;
    public TextView headerText;
    public int step = 5;
    public int maxSize = 100;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = useLandscapeLayout ?
                R.layout.fragment_subtitle : R.layout.fragment_mobile_subtitle;
        View rootView = inflater.inflate(layoutId, container, false);
        subtitlePrefs = new ApiClient(context);
        wordModels = WordModelsProvider.getWordModels(context);

        headerText = (TextView) rootView.findViewById(R.id.txt_header);
        enableText = (TextView) rootView.findViewById(R.id.str_enable);
        subtitleSizeLabel = (TextView) rootView.findViewById(R.id.str_subtitle_size);
        textColorLabel = (TextView) rootView.findViewById(R.id.str_text_color);
        bgColorLabel = (TextView) rootView.findViewById(R.id.str_bg_color);
        sizeValueText = (TextView) rootView.findViewById(R.id.txt_subtitle_size);

        enableLayout = (ConstraintLayout) rootView.findViewById(R.id.ly_enable);
        textColorLayout = (ConstraintLayout) rootView.findViewById(R.id.ly_text_color);
        bgColorLayout = (ConstraintLayout) rootView.findViewById(R.id.ly_bg_color);
        minusButton = (ImageButton) rootView.findViewById(R.id.btn_minus);
        plusButton = (ImageButton) rootView.findViewById(R.id.btn_plus);
        backButton = (ImageButton) rootView.findViewById(R.id.btn_back);

        subtitleColorPreview = (ImageView) rootView.findViewById(R.id.image_subtitle_color);
        backgroundColorPreview = (ImageView) rootView.findViewById(R.id.image_background_color);
        enableSwitch = (SwitchCompat) rootView.findViewById(R.id.switch_subtitle);

        // Set click listeners
        enableLayout.setOnClickListener(this);

        textColorLayout.setOnClickListener(this);
        bgColorLayout.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);

        // Set localized labels
        subtitleSizeLabel.setText(wordModels.getSubtitel_size());
        headerText.setText(wordModels.getSubtitle_settings());
        enableText.setText(wordModels.getEnable_subtitles());
        textColorLabel.setText(wordModels.getSubtitel_color());
        bgColorLabel.setText(wordModels.getSubtitel_background());

        // The back button reacts to touches through branch 0 of SubtitleTouchListener, which
        // highlights it on press and dismisses this dialog on release.
        backButton.setOnTouchListener(new SubtitleTouchListener(this, 0));

        // On a TV the back button is hidden and sizes move by 5; phones show it and use step 2
        // within a narrower range.
        if (WordModelsProvider.isTvDevice(context)) {
            step = 5;
            minSize = 7;
            maxSize = 1000;
            backButton.setVisibility(View.GONE);
        }else{
            step = 2;
            minSize = 6;
            maxSize = 60;
            backButton.setVisibility(View.VISIBLE);
        }


        // Read only after the bounds are set; a stored size outside the new range is shown
        // unchanged and is limited only when a button moves it, e.g. a stored 100 on a phone can
        // go down but never up.
        subtitleSize = subtitlePrefs.getSubtitleSize();
        subtitleEnabled = subtitlePrefs.isSubtitleEnabled();
        sizeValueText.setText(subtitleSize + "pt");
        enableSwitch.setChecked(subtitleEnabled);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // would abort creating the view.
        subtitleColorPreview.setBackgroundColor(Color.parseColor(subtitlePrefs.getSubtitleColor()));
        backgroundColorPreview.setBackgroundColor(Color.parseColor(subtitlePrefs.getSubtitleBackgroundColor()));

        return rootView;
    }


    /**
     * isTextColor chooses whether the picker edits the text color (true) or the background color
     * (false); the picker lives in the child fragment manager under a fixed tag, which is what the
     * lookup below finds while it is open.
     */
    public final void showColorDialog(boolean isTextColor) {
        androidx.fragment.app.FragmentManager fm = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        androidx.fragment.app.Fragment prevFragment = fm.findFragmentByTag("fragment_subtitle_color");

        // An open color dialog is removed instead of opening another one
        if (prevFragment != null) {
            q0_2.l(ft, prevFragment);
            return;
        }

        Context currentContext =  getContext();
        boolean isTvMode = useLandscapeLayout;
        ColorPickerFragment colorFragment = new ColorPickerFragment();
        colorFragment.context = currentContext;
        colorFragment.useTextColor = isTextColor;
        colorFragment.isTvLayout = isTvMode;
        colorFragment.listener = new app.dispatch.ListenerDispatcher(this, 9);
        colorFragment.show(fm, "fragment_subtitle_color");
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_enable:
                // The switch only mirrors subtitleEnabled: a tap anywhere on the ly_enable row
                // flips it and stores it at once under "subtitle_enable" with apply, which writes
                // asynchronously.
                subtitleEnabled = !subtitleEnabled;
                enableSwitch.setChecked(subtitleEnabled);
                SharedPreferences.Editor editor = subtitlePrefs.preferences.edit();
                editor.putBoolean("subtitle_enable", subtitleEnabled);
                editor.apply();
                break;
            case R.id.ly_text_color:
                showColorDialog(true);
                break;
            case R.id.ly_bg_color:
                showColorDialog(false);
                break;
            case R.id.btn_minus:
                // A step is refused unless the size stays above minSize + step first; on a TV (min
                // 7, step 5) 22 goes to 17, then 12, and stops because 12 is not above 12.
                if (subtitleSize > minSize + step) {
                    subtitleSize -= step;
                    sizeValueText.setText(subtitleSize + "pt");
                    subtitlePrefs.setSubtitleSize(subtitleSize);
                }
                break;
            case R.id.btn_plus:
                // The upper bound works the same way: on a phone (max 60, step 2) 54 goes to 56,
                // then 58, and stops because 58 is not below 58.
                if (subtitleSize < maxSize - step) {
                    subtitleSize += step;
                    sizeValueText.setText(subtitleSize + "pt");
                    subtitlePrefs.setSubtitleSize(subtitleSize);
                }
                break;
        }
    }
}
