package app.dialogs;

import app.util.ResultListener;

/**
 * Do-nothing listener for resume entries restored after a filter is saved; the restore needs no
 * follow-up.
 */
public final class ResumeRestoreCallback implements ResultListener {

    /**
     * One shared instance. It holds no state, so every restore call can use it.
     */
    public static final ResumeRestoreCallback INSTANCE = new ResumeRestoreCallback();

    @Override
    public final void onComplete() {
    }
}
