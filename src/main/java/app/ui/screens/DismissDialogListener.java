/*
 * Dialog button handler that cancels the dialog it is attached to. The four shared constants
 * differ only in kind, one per info screen, and every branch ends in the same cancel.
 */
package app.ui.screens;

import android.content.DialogInterface;

import com.nornefen.player.xc.activities.XCMovieInfoActivity;
import com.nornefen.player.xc.activities.XCSeriesInfoActivity;
import com.nornefen.player.xc.mobile.activities.MobileSeriesInfoActivity;
import com.nornefen.player.xc.mobile.activities.MobileVodInfoActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * The instances hold only kind, so one constant can be reused by any number of dialogs.
     */
    public static final DismissDialogListener CANCEL_MOVIE_INFO = new DismissDialogListener(0);
    public static final DismissDialogListener CANCEL_SERIES_INFO = new DismissDialogListener(1);
    public static final DismissDialogListener CANCEL_MOBILE_SERIES = new DismissDialogListener(2);
    public static final DismissDialogListener CANCEL_MOBILE_VOD = new DismissDialogListener(3);
    /**
     * kind picks the switch branch; any value other than 0, 1 or 2 falls into the default branch.
     */
    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        switch (this.kind) {
            case 0:
                {
                    int initFlag = XCMovieInfoActivity.initFlag;
                    // DialogInterface.cancel dismisses the dialog and runs its cancel listener, if
                    // one is set, instead of a plain dismiss.
                    di.cancel();
                    return;
                }
            case 1:
                {
                    int layoutFlags = XCSeriesInfoActivity.layoutFlags;
                    di.cancel();
                    return;
                }
            case 2:
                {
                    int defaultIndex = MobileSeriesInfoActivity.DEFAULT_INDEX;
                    di.cancel();
                    return;
                }
            default:
                {
                    int defaultIndex = MobileVodInfoActivity.DEFAULT_INDEX;
                    di.cancel();
                    return;
                }
        }
    }
}
