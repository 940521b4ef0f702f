package tasks;

import android.os.Handler;
import android.os.Looper;

import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.EPGChannel;

import java.util.ArrayList;
import java.util.List;

import app.contract.BrowseContract;
import playlist.ChannelItem;

/**
 * Turns the live items of the loaded M3U playlist (PurpleApp's callbacks) into channels off the
 * main thread, then hands them to backgroundWork on the main thread; if that fails, onComplete is
 * told the load failed. A cancelled task reports nothing.
 */
public class LoadTask extends BackgroundTask {

    /**
     * 0, the live channels, is the only kind.
     */
    public final int kind;
    public BrowseContract.ListLoadListener backgroundWork;
    public BrowseContract.ActionListener onComplete;

    public LoadTask(int kind) {
        this.kind = kind;
    }

    public void execute() {
        Handler handler = new Handler(Looper.getMainLooper());
        // The worker thread reads this copy, not the app's own list.
        List<ChannelItem> items = new ArrayList<>(PurpleApp.getInstance().callbacks);
        new Thread(() -> {
            List<EPGChannel> channels = new ArrayList<>();
            for (ChannelItem item : items) {
                EPGChannel channel = EPGChannel.fromM3UItem(item);
                // Items fromM3UItem turns into null are left out of the result.
                if (channel != null) {
                    channels.add(channel);
                }
            }
            handler.post(() -> {
                // Set even for a cancelled task, so it only tells that the load ended.
                finished = true;
                // Checked on the main thread just before reporting, so a cancel made any time
                // before this post runs suppresses the result.
                if (cancelled) {
                    return;
                }
                try {
                    backgroundWork.onListLoaded(channels);
                } catch (Exception e) {
                    e.printStackTrace();
                    onComplete.onAction();
                }
            });
        }).start();
    }

    /**
     * Told when a load is done.
     */
    public interface Callback {
        void onCompleted();
    }
}
