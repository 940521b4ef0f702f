/*
 * Shows one channel's programme guide in a full-screen dialog with a live clock, and requests the
 * channel's catch-up listing. newInstance stores the context, stream id, channel name and
 * listener. onCreateView builds the views, starts a clock that updates every second and enqueues
 * the request with EpgResponseCallback. That callback later fills epgItems, displayList and the
 * adapter, then hides the progress bar. The adapter reports through a DialogActionListener in mode
 * 2, and onDestroyView stops the clock so it does not outlive the view.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.player.parent.view.LiveVerticalGridView;
import com.nornefen.player.xc.model.CatchUpEpg;
import com.nornefen.skyvip.R;

import api.ApiClient;
import app.prefs.WordModelsProvider;
import app.listeners.ClickListener3;
import app.data.EpgApiFactory;
import app.ui.adapters.FullEpgAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FullEpgFragment extends DialogFragment {

    private static final int DEFAULT_MODE = 0;
    public EpgSelectListener listener;
    ApiClient database;
    TextView txtName, txtTime;
    private Runnable clockTicker;
    ImageButton btnBack;
    Context context;
    ProgressBar progressBar;
    LiveVerticalGridView epgGrid;
    FullEpgAdapter epgAdapter;
    /**
     * The listings as received from the server; set to an empty list when loading fails.
     */
    List<CatchUpEpg> epgItems;
    String streamId, channelName;

    /**
     * What the adapter shows: the listings, with day-heading rows inserted by EpgResponseCallback.
     */
    ArrayList displayList;

    public interface EpgSelectListener {
        void onEpgSelected(List<CatchUpEpg> list, int position);
    }

    /**
     * Created on the thread that builds the fragment, so the clock runs on that thread's looper.
     */
    Handler handler = new Handler();

    /**
     * The guide of one channel; listener is told which archived programme was picked.
     */
    public static FullEpgFragment newInstance(Context context, String streamId, String channelName, EpgSelectListener listener) {
        FullEpgFragment fragment = new FullEpgFragment();
        fragment.context = context;
        fragment.streamId = streamId;
        fragment.channelName = channelName;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated by the system, the dialog has lost the fields its opener set, so it closes.
        if (this.context == null) {
            this.dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(
                R.layout.fragment_full_epg,
                container
        );
        database = new ApiClient(context);
        btnBack = view.findViewById(R.id.btn_back);
        txtName = view.findViewById(R.id.txt_name);
        txtTime = view.findViewById(R.id.txt_time);

        txtName.setText(channelName);
        epgGrid = view.findViewById(R.id.catch_up_list);
        progressBar = view.findViewById(R.id.progress_bar);
        // Starts with an empty list; the grid is filled once the response arrives.
        epgAdapter = new FullEpgAdapter(
                context,
                new ArrayList<>(),
                WordModelsProvider.getEpgDisplaySetting(context),
                new DialogActionListener(this, 2)
        );
        epgGrid.setAdapter(epgAdapter);


        // On TV, the grid uses one column and keeps focus across layouts, the one-slot array lets
        // EpgFocusListener clear the row selected last, and the back button is hidden. On mobile,
        // a vertical linear list and a visible back button are used instead.
        if (WordModelsProvider.isTvDevice(context)) {
            epgGrid.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.GONE);
            epgGrid.setSelectedPosition(0);
            epgGrid.setNumColumns(1);
            epgGrid.setPreserveFocusAfterLayout(true);
            View[] prevView = { null };
            epgGrid.setOnChildViewHolderSelectedListener(new EpgFocusListener(prevView));
        } else {
            epgGrid.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            btnBack.setVisibility(View.VISIBLE);
        }
        // Each run formats the current time using the format from settings, then posts itself
        // again after 1000 ms, so it keeps ticking until it is removed.
        clockTicker = () -> {

                // Get current date and time
                Date currentTime = Calendar.getInstance().getTime();

                // Create a SimpleDateFormat instance for formatting the date and time
                SimpleDateFormat dateFormat = new SimpleDateFormat(WordModelsProvider.getTimeFormat(FullEpgFragment.this.context), Locale.getDefault());

                // Format the current date and time
                String formattedTime = dateFormat.format(currentTime);

                txtTime.setText(formattedTime);

                handler.postDelayed(clockTicker, 1000);

        };
        // The first tick runs at once, so the clock shows before a full second passes.
        handler.post(clockTicker);
        btnBack.setOnClickListener(new ClickListener3(this, 8));

        progressBar.setVisibility(View.VISIBLE);

        // Only errors thrown while building or enqueuing the request land here; failures of the
        // call itself reach EpgResponseCallback.onFailure.
        try {

            EpgApiFactory.create(database.getServerUrl()).getCatchUpEpg(database.getUserName(), database.getPassword(), streamId).enqueue(new EpgResponseCallback(this)

            );

        } catch (Exception e) {
            dismiss();
            Toast.makeText(getContext(), "No EPG", Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
            epgItems = new ArrayList<>();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        // Removed before the view is torn down, so no queued tick writes to txtTime afterwards.
        handler.removeCallbacks(clockTicker);
        super.onDestroyView();
    }


}
