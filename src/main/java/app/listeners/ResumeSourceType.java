package app.listeners;

import app.functional.ItemActionCallback;
import app.util.ResultListener;

/**
 * Shared do-nothing callbacks: CLEAR and CLEARED follow a resume update whose result needs no
 * action, and NO_OP is the cast list's listener until a screen sets its own.
 */
public final class ResumeSourceType implements ResultListener, ItemActionCallback {

    /**
     * kind only tells the shared instances apart; neither method reads it.
     */
    public static final ResumeSourceType CLEAR = new ResumeSourceType(0);
    public static final ResumeSourceType CLEARED = new ResumeSourceType(1);
    public static final ResumeSourceType NO_OP = new ResumeSourceType(2);
    public final int kind;

    public ResumeSourceType(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete() {
    }

    /**
     * All three arguments are ignored, so a click does nothing.
     */
    @Override
    public final void invoke(Object item, Object position, Object clicked) {
    }
}
