package androidx.fragment.app;

import android.content.Context;
import android.widget.TextView;

/**
 * Holder of two statement sequences that the app's fragments and adapters repeat; the build moved
 * them here from their call sites.
 */
public final class q0_2 {

    // Colours a row's text from a colour resource.
    public static void k(Context context, int colorRes, TextView textView) {
        // An id that is not a colour resource throws Resources.NotFoundException.
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    // Takes down the dialog already shown under the looked-up tag, instead of showing a second one.
    public static void l(FragmentTransaction transaction, Fragment previous) {
        transaction.remove(previous);
        transaction.addToBackStack(null);
        // This commits even after the host saved its state. A removal made then can be lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }
}
