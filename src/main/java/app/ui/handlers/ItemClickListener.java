/*
 * Handles a click on one RecyclerView row. The adapter, the row position and a kind are fixed when
 * the listener is made, and the kind decides how the adapter is treated. Kind 0 drives the player
 * control view's playback speed list through ClickListener's reflective helpers, kind 1 moves a
 * LanguageAdapter's selection and reports it, and any other kind hands the row's URL item to the
 * UrlAdapter's listener.
 */
package app.ui.handlers;

import static app.ui.handlers.ClickListener.call;
import static app.ui.handlers.ClickListener.field;
import static app.ui.handlers.ClickListener.owner;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.nornefen.player.parent.parentmodel.AppInfoModel;

import app.dispatch.LanguageAdapter;
import dispatch.UrlAdapter;


public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;


    public ItemClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                int speedPosition = position;
                // The speed changes only when a row other than selectedIndex is clicked, but the
                // popup closes either way. Example: clicking row 3 passes playbackSpeeds[3] to the
                // control view's private setPlaybackSpeed.
                if (speedPosition != (int) field(adapter, "selectedIndex")) {
                    call(owner(adapter), "setPlaybackSpeed", ((float[]) field(adapter, "playbackSpeeds"))[speedPosition]);
                }
                ((PopupWindow) field(owner(adapter), "settingsWindow")).dismiss();
                break;
            case 1:
                LanguageAdapter languageAdapter = (LanguageAdapter) adapter;
                int position1 = position;
                // The previous index must be read before selectedIndex is overwritten, because
                // both old and new indexes are passed to notifyItemChanged.
                int lastSelected = languageAdapter.selectedIndex;
                languageAdapter.selectedIndex = position1;
                languageAdapter.notifyItemChanged(lastSelected);
                languageAdapter.notifyItemChanged(languageAdapter.selectedIndex);
                languageAdapter.onSelect.invoke(position1, true);
                break;
            default:
                UrlAdapter urlAdapter = (UrlAdapter) adapter;
                int position2 = position;
                urlAdapter.listener.invoke((AppInfoModel.UrlModel) urlAdapter.items.get(position2), position2, true);
                break;
        }
    }
}
