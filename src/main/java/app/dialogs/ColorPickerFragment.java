/*
 * Shows a full-screen grid of subtitle colors, text colors or background colors depending on
 * useTextColor, with the stored choice preselected. The opener must set context, listener and both
 * flags before the dialog is shown; onCreateView reads them to pick the layout, the header, the
 * preference key and the color array. The back button's touch handling, the grid adapter's
 * callback and the dialog key listener all receive this fragment and reach its fields directly.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.dispatch.ColorAdapter;
import api.ApiClient;
import app.prefs.WordModelsProvider;

import com.google.gson.Gson;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.LiveVerticalGridView;
import com.nornefen.skyvip.R;

public class ColorPickerFragment extends DialogFragment {
    /**
     * Built in onCreateView from context; supplies the colors and size the preview text shows.
     */
    public ApiClient settings;
    public Context context;
    public ColorListener listener;
    public String[] textColors, backgroundColors;
    public LiveVerticalGridView colorGrid;
    public ImageButton backButton;
    public TextView previewText, headerText;
    /**
     * Row of the stored color in the shown array, 0 when nothing matches.
     */
    public int selectedIndex = 0;
    /**
     * True picks text colors and the subtitle_color key; false picks background colors and the
     * subtitle_bg_color key.
     */
    public boolean useTextColor = true;
    public WordModels wordModels = new WordModels();
    /**
     * True inflates the TV layout, false the mobile one.
     */
    public boolean isTvLayout = true;

    public ColorPickerFragment() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated by the system, the dialog has lost the fields its opener set, so it closes.
        if (this.context == null) {
            this.dismissAllowingStateLoss();
            return null;
        }

        View view;
        if (isTvLayout) {
            view = inflater.inflate(R.layout.fragment_select_color, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_mobile_select_color, container, false);
        }

        settings = new ApiClient(context);
        wordModels = WordModelsProvider.getWordModels(context);
        backButton = view.findViewById(R.id.btn_back);
        backButton.setOnTouchListener(new ActionTouchListener(this, 0));
        headerText = view.findViewById(R.id.txt_header);
        previewText = view.findViewById(R.id.txt_subtitle);
        colorGrid = view.findViewById(R.id.recycler_colors);
        // Five columns; focus stays put after a layout pass and doesn't wrap past the ends.
        colorGrid.setNumColumns(5);
        colorGrid.setLoop(false);
        colorGrid.setPreserveFocusAfterLayout(true);

        final View[] selectedView = new View[1];
        // One-slot array handed to SelectionListener as its store for the selected item view.
        colorGrid.setOnChildViewHolderSelectedListener(new SelectionListener(selectedView));

        headerText.setText(useTextColor ? wordModels.getSubtitel_color() : wordModels.getSubtitel_background());

        textColors = getResources().getStringArray(R.array.subtitle_colors);
        backgroundColors = getResources().getStringArray(R.array.subtitle_background_colors);
        String selectedColor;
        new Gson();
        SharedPreferences preferences = context.getSharedPreferences("PREF", 0);
        // The default set before each read stays in place when no value is stored or the read
        // throws.
        if (useTextColor) {
            selectedColor = "#ffffff";
            try {
                selectedColor = preferences.getString("subtitle_color", "#ffffff");
            } catch (Exception e) {
            }
        } else {
            selectedColor = "#00ffffff";
            try {
                selectedColor = preferences.getString("subtitle_bg_color", "#00ffffff");
            } catch (Exception e) {
            }
        }
        String[] colors = useTextColor ? textColors : backgroundColors;
        selectedIndex = 0;
        // Matching ignores case, so a stored "#FFFFFF" would match an entry "#ffffff"; the first
        // match wins and no match keeps index 0.
        for (int i = 0; i < colors.length; i++) {
            if (selectedColor.equalsIgnoreCase(colors[i])) {
                selectedIndex = i;
                break;
            }
        }
        // The preview takes both colors from settings, not from selectedColor; Color.parseColor
        // throws IllegalArgumentException for text it cannot parse.
        previewText.setBackgroundColor(Color.parseColor(settings.getSubtitleBgColor()));
        previewText.setTextColor(Color.parseColor(settings.getSubtitleColor()));
        previewText.setTextSize(TypedValue.COMPLEX_UNIT_PT, settings.getSubtitleSize());
        ColorAdapter adapter = new ColorAdapter(useTextColor ? textColors : backgroundColors, selectedIndex, new DispatchListener(this, 2));

        colorGrid.setAdapter(adapter);
        getDialog().setOnKeyListener(new DialogKeyListener(this, 2));
        return view;
    }

    public interface ColorListener {
    }

}
