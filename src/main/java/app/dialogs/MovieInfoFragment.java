/*
 * Shows a movie's name, description and resolution in a full-screen dialog and loads its images
 * through ImageUtils; tapping the view_click area closes it. newInstance sets the four values as
 * plain fields, so they are absent if the system recreates the fragment.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.util.ImageUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornefen.skyvip.R;

public class MovieInfoFragment extends DialogFragment {

    public ImageView logoImage;
    public RoundedImageView movieImage;
    public String name, description, logoUrl, resolution;
    public TextView nameText, descriptionText, resolutionText;

    public MovieInfoFragment() {

    }

    /**
     * Any value may be null; TextView.setText shows null as empty text.
     */
    public static MovieInfoFragment newInstance(String name, String description, String logoUrl, String resolution) {
        MovieInfoFragment movieInfoFragment = new MovieInfoFragment();
        movieInfoFragment.name = name;
        movieInfoFragment.description = description;
        movieInfoFragment.logoUrl = logoUrl;
        movieInfoFragment.resolution = resolution;
        return movieInfoFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dlg_movie_info, container, false);
        nameText = view.findViewById(R.id.txt_name);
        descriptionText = view.findViewById(R.id.txt_description);
        resolutionText = view.findViewById(R.id.txt_resolution);
        logoImage = view.findViewById(R.id.image_logo);
        movieImage = view.findViewById(R.id.image_movie);
        // Tapping only dismisses; no result goes back to the opener.
        view.findViewById(R.id.view_click).setOnClickListener(view14 -> {
            dismiss();
        });

        nameText.setText(name);
        descriptionText.setText(description);
        resolutionText.setText(resolution);

        // Passes the movie image view, the logo URL and the logo view together; which view shows
        // what is decided inside ImageUtils.
        ImageUtils.loadImage(getContext(), movieImage, logoUrl, logoImage);
        return view;
    }
}
