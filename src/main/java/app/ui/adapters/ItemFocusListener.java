/*
 * Handles focus changes for rows of the series and movie adapters, chosen by kind: 0 casts to the
 * series adapter and holder, and any other value casts to the movie ones. Gaining focus gives the
 * row the selected background, full scale and a selected name view. It also writes the position
 * into the owning activity's selectedSeries or selectedMovie field through the adapter's
 * selectionListener. Losing focus restores the plain background and the 0.95 scale and clears the
 * name's selected state. The kind must match the adapter and holder actually passed, or the casts
 * throw ClassCastException.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.q0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.BaseMediaAdapter;
import com.nornefen.player.xc.activities.XCMovieActivity.MovieCallback;
import com.nornefen.player.xc.activities.XCSeriesActivity.SeriesClickListener;
import com.nornefen.skyvip.R;

import java.util.Objects;

public final class ItemFocusListener implements View.OnFocusChangeListener {
    /**
     * Typed as the shared base so one listener class serves both adapters; the switch narrows it.
     */
    public final BaseMediaAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;
    // 0 = series adapter, anything else = movie adapter
    public final int kind;

    public ItemFocusListener(BaseMediaAdapter adapter, RecyclerView.ViewHolder holder, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // SeriesAdapter passes 0 and MovieAdapter passes 1.
        switch (kind) {
            case 0:
                SeriesAdapter adapter = (SeriesAdapter) this.adapter;
                SeriesAdapter.SeriesViewHolder holder = (SeriesAdapter.SeriesViewHolder) this.holder;
                int pos = this.position;
                // Fails early with a NullPointerException if the listener was built without an
                // adapter.
                Objects.requireNonNull(adapter);

                // selectionListener must be a SeriesClickListener here, or the cast that reaches
                // the activity fails.
                if (hasFocus) {
                    holder.itemView.setBackgroundResource(R.drawable.item_vod_selected_bg);
                    holder.nameText.setSelected(true);

                    TextView nameText = holder.nameText;
                    q0_2.k(adapter.context, R.color.white, nameText);

                    holder.itemView.setScaleX(1f);
                    holder.itemView.setScaleY(1f);

                    ((SeriesClickListener) adapter.selectionListener).activity.selectedSeries = pos;
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.item_vod_bg);
                    // 0.95 matches the scale onBindViewHolder gives unselected rows, so losing
                    // focus returns the row to its bound look.
                    holder.itemView.setScaleX(.95f);
                    holder.itemView.setScaleY(.95f);
                    holder.nameText.setSelected(false);

                    TextView nameText = holder.nameText;
                    q0_2.k(adapter.context, R.color.white, nameText);
                }

                return;
            default:
                MovieAdapter adapter2 = (MovieAdapter) this.adapter;
                MovieAdapter.MovieViewHolder holder2 = (MovieAdapter.MovieViewHolder) this.holder;
                int pos2 = this.position;
                Objects.requireNonNull(adapter2);

                // Requires selectionListener to be a MovieCallback; focusing row 7 sets the
                // activity's selectedMovie to 7.
                if (hasFocus) {
                    holder2.itemView.setBackgroundResource(R.drawable.item_vod_selected_bg);
                    holder2.nameText.setSelected(true);

                    TextView nameText = holder2.nameText;
                    q0_2.k(adapter2.context, R.color.white, nameText);

                    holder2.itemView.setScaleX(1f);
                    holder2.itemView.setScaleY(1f);

                    ((MovieCallback) adapter2.selectionListener).activity.selectedMovie = pos2;
                } else {
                    holder2.itemView.setBackgroundResource(R.drawable.item_vod_bg);

                    TextView nameText = holder2.nameText;
                    q0_2.k(adapter2.context, R.color.white, nameText);

                    // Same shrink as the series branch, matching the movie adapter's unselected
                    // bind.
                    holder2.itemView.setScaleX(.95f);
                    holder2.itemView.setScaleY(.95f);
                    holder2.nameText.setSelected(false);
                }

                return;
        }
    }
}
