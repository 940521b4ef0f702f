/*
 * Handles touches on one episode row: it shows the hover image while a finger is down and hides it
 * on release or cancel. On release it calls the adapter's clickListener with the episode and the
 * position captured at bind time.
 */
package app.ui.adapters2;

import android.view.MotionEvent;
import android.view.View;

import com.nornefen.player.xc.model.EpisodeModel;

import java.util.Objects;

public final class EpisodeTouchListener implements View.OnTouchListener {
    public final EpisodeAdapter2.EpisodeViewHolder holder;
    public final EpisodeModel model;
    public final EpisodeAdapter2 adapter;public final int position;

    public EpisodeTouchListener(EpisodeAdapter2 adapter,EpisodeAdapter2.EpisodeViewHolder holder,EpisodeModel model, int position){
        this.adapter = adapter; this.holder = holder;this.model = model;this.position = position;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Objects.requireNonNull(adapter);
        // A cancel only hides the hover image, and no callback fires.
        if(motionEvent.getAction() == MotionEvent.ACTION_CANCEL){
            holder.hoverView.setVisibility(View.GONE);
        }
        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
            holder.hoverView.setVisibility(View.VISIBLE);
            // Returning true for ACTION_DOWN keeps the rest of the gesture coming here, including
            // the ACTION_UP that triggers the callback.
            return true;
        }else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
            holder.hoverView.setVisibility(View.GONE);
            adapter.clickListener.invoke(model, position);
            return false;
        }
        return false;
    }
}
