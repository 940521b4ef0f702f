/*
 * Gives the playlist edit button press feedback and reports an edit request. On press the icon
 * takes the hover color and the gesture is claimed. On release it returns to gray, and the entry
 * at the bound position goes to onSelect with true, which marks an edit rather than a plain
 * selection.
 */
package app.ui.adapters2;

import android.view.MotionEvent;
import android.view.View;

import com.nornefen.skyvip.R;

import java.util.Objects;

public final class PlaylistEditTouchListener implements View.OnTouchListener {

    public final PlaylistAdapter adapter;
    public final PlaylistAdapter.PlaylistHolder viewHolder;
    public final int position;

    public PlaylistEditTouchListener(PlaylistAdapter adapter, PlaylistAdapter.PlaylistHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {

        PlaylistAdapter playlistAdapter = this.adapter;
        PlaylistAdapter.PlaylistHolder viewHolder = this.viewHolder;
        int position = this.position;

        Objects.requireNonNull(playlistAdapter);
        boolean result = true;

        // Cancel restores the gray tint. Since it is not DOWN, it then also falls into the else
        // branch and returns false.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            viewHolder.editButton.setColorFilter(playlistAdapter.context.getResources().getColor(R.color.gray));

        }


        if (event.getAction() == MotionEvent.ACTION_DOWN) {


            viewHolder.editButton.setColorFilter(playlistAdapter.context.getResources().getColor(R.color.hover_color));

        } else {
            if (event.getAction() == MotionEvent.ACTION_UP) {

                viewHolder.editButton.setColorFilter(playlistAdapter.context.getResources().getColor(R.color.gray));

                playlistAdapter.onSelect.invoke(playlistAdapter.playlists.get(position), position, Boolean.TRUE);
            }
            result = false;
        }


        return result;
    }
}
