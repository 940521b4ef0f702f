/*
 * Full-screen info overlay for one stream that shows the video resolution and the title and
 * description of an EPG entry. onCreateView writes videoWidth and videoHeight into frameText, then
 * asynchronously requests the current EPG for streamId. showEpgInfo fills the two texts from the
 * first list entry or, given null, with the no-information words. The catch block calls it with
 * null when the request cannot be built or started. A tap on the whole layout and the dialog's key
 * events go to shared handler classes.
 */
package app.selection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.handlers.ClickListener2;
import app.data.EpgApiFactory;
import app.dialogs.KeyDispatchListener;
import api.ApiClient;
import app.prefs.WordModelsProvider;
import utils.DateUtils;

import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.model.CatchUpEpg;

import java.util.List;

public class LiveEpgFragment extends FullscreenDialogFragment {
    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int instanceCount = 0;
    public TextView nameText;
    public TextView descriptionText;
    public TextView frameText;
    
    public String streamId;
    public WordModels words;
    public ApiClient apiClient;
    /**
     * Shown in frameText unless changed before onCreateView; with these defaults the text reads
     * "1920x1080".
     */
    public int videoWidth = 1920;
    public int videoHeight = 1080;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i0();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.nornefen.skyvip.R.layout.fragment_about, container, false);
        
        nameText = rootView.findViewById(com.nornefen.skyvip.R.id.txt_name);
        descriptionText = rootView.findViewById(com.nornefen.skyvip.R.id.txt_description);
        frameText = rootView.findViewById(com.nornefen.skyvip.R.id.txt_frame);
        ConstraintLayout fullContainer = rootView.findViewById(com.nornefen.skyvip.R.id.fullContainer);
        
        fullContainer.setOnClickListener(new ClickListener2(this, 19));
        
        apiClient = new ApiClient(m());
        // words must be loaded before the request, because the catch path calls showEpgInfo(null)
        // at once and reads from it.
        words = WordModelsProvider.getWordModels(m());
        frameText.setText(String.format("%dx%d", videoWidth, videoHeight));
        
        try {
            EpgApiFactory.createService(apiClient.getServerUrl())
                .fetchCurrentEpg(
                    apiClient.getUsername(), 
                    apiClient.getPassword(), 
                    streamId
                )
                .enqueue(new CatchUpEpgCallback(this));
        } catch (Exception e) {
            showEpgInfo(null);
        }
        
        getDialog().setOnKeyListener(new KeyDispatchListener(this, 4));
        return rootView;
    }

    public final void showEpgInfo(List<CatchUpEpg> epgList) {
        // Null selects the fallback texts; otherwise only the first entry's title and description
        // are shown, passed through DateUtils.formatText.
        if (epgList == null) {
            nameText.setText(words.getNo_information());
            descriptionText.setText(words.getNo_epg_avaliable());
        } else {
            nameText.setText(DateUtils.formatText(epgList.get(0).getTitle()));
            descriptionText.setText(DateUtils.formatText(epgList.get(0).getDescription()));
        }
    }
}
