/*
 * Re-runs the channel query for the current category each time the search text changes, then shows
 * the result from the top.
 */
package app.player.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.session.AppSession;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.xc.activities.mobile.XCMobileLiveActivity;

public final class CategorySearchWatcher implements TextWatcher {
    public XCMobileLiveActivity activity;
    
    
    public CategorySearchWatcher(XCMobileLiveActivity a) { this.activity = a; }
    
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) { }
    
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) { }
    
    @Override
    public void afterTextChanged(Editable editable) {
        final XCMobileLiveActivity activity = this.activity;
        String searchQuery = editable.toString();

        // The query text goes to AppSession.getChannels together with the current category and
        // catch-up mode; the other listeners pass an empty text here to list a whole category.
        activity.epgChannelResults = AppSession.getInstance().getChannels((CategoryModel) activity.channelList.get(activity.currentChannelIndex), searchQuery, activity.isCatchUpMode);
        
        // Passes -1 as the position, where the restore paths pass savedVolume, then selects and
        // scrolls to row 0 of the new result.
        activity.channelAdapter.updateChannels(activity.epgChannelResults, -1);
        activity.channelGrid.setSelectedPosition(0);
        activity.channelGrid.scrollToPosition(0);
    }

}
