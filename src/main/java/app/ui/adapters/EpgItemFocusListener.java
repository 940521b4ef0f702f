/*
 * Restyles one full-EPG row when its focus changes. Gaining focus gives a light gray background
 * and bold time and title text; losing focus gives a transparent background and the default
 * typeface. For rows whose EPG id is not Integer.MAX_VALUE, the color resources passed to q0_2.k
 * switch between white and text_color, while date separator rows are left as FullEpgAdapter bound
 * them.
 */
package app.ui.adapters;

import android.graphics.Typeface;
import android.view.View;

import androidx.fragment.app.q0_2;

import com.nornefen.player.xc.model.CatchUpEpg;
import com.nornefen.skyvip.R;

public final class EpgItemFocusListener implements View.OnFocusChangeListener {
    public final FullEpgAdapter adapter;
    public final FullEpgAdapter.FullEpgViewHolder holder;
    public final CatchUpEpg epg;

    public EpgItemFocusListener(FullEpgAdapter fullEpgAdapter, FullEpgAdapter.FullEpgViewHolder fullEpgViewHolder, CatchUpEpg catchUpEpg) {
        this.adapter = fullEpgAdapter;
        this.holder = fullEpgViewHolder;
        this.epg = catchUpEpg;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        FullEpgAdapter adapter = this.adapter;
        FullEpgAdapter.FullEpgViewHolder holder = this.holder;
        CatchUpEpg epg = this.epg;
        View itemView = holder.itemView;
        if (hasFocus) {
            itemView.setBackgroundResource(R.color.light_gray_0);
            holder.timeView.setTypeface(Typeface.DEFAULT_BOLD);
            holder.titleView.setTypeface(Typeface.DEFAULT_BOLD);
            // Skipped for separator rows, so the color resource FullEpgAdapter passed for their
            // title is left alone.
            if (epg.getEpg_id() != 2147483647L) {
                q0_2.k(adapter.context, R.color.white, holder.timeView);
                q0_2.k(adapter.context, R.color.white, holder.titleView);
            }
        } else {
            itemView.setBackgroundResource(R.color.trans_parent);
            if (epg.getEpg_id() != 2147483647L) {
                q0_2.k(adapter.context, R.color.text_color, holder.timeView);
                q0_2.k(adapter.context, R.color.text_color, holder.titleView);
            }
            holder.timeView.setTypeface(Typeface.DEFAULT);
            holder.titleView.setTypeface(Typeface.DEFAULT);
        }
    }
}
