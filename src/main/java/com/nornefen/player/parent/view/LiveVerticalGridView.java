/*
 * Leanback vertical grid that wraps the D-pad selection top to bottom while loop is true: up on
 * the first item selects the last, and down on the last item selects the first. Key-up events and
 * other keys go to the usual grid handling. page is a plain stored value.
 */
package com.nornefen.player.parent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.leanback.widget.VerticalGridView;

public class LiveVerticalGridView extends VerticalGridView {
    public int page = 0;
    public boolean loop = true;

    public LiveVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // A position of -1 means no selection, and the key is then left to the base grid.
        int position = getSelectedPosition();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (position == -1 || getAdapter() == null) {
                        break;
                    }
                    int count = getAdapter().getItemCount();
                    // With 9 items, up at position 0 jumps to position 8.
                    if (position == 0 && this.loop) {
                        setSelectedPosition(count - 1);
                        return true;
                    }
                    // Up from any other row, or with loop off, is reported as unhandled and never
                    // reaches the base grid.
                    return false;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down only wraps from the last position while loop is on; otherwise the base
                    // grid moves the selection.
                    if (position == -1 || getAdapter() == null || position != getAdapter().getItemCount() - 1 || !this.loop) {
                        break;
                    }
                    // With 9 items, down at position 8 returns to position 0.
                    setSelectedPosition(0);
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public int getPage() {
        return this.page;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
