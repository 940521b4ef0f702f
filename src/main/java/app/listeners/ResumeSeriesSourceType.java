package app.listeners;

import app.util.ResultListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Shared do-nothing callbacks: CLEAR, RESTORE, SAVED and LIVE follow a resume or recent update
 * whose result needs no action, and INSTANCE is the cast list's click listener until a screen sets
 * its own.
 */
public final class ResumeSeriesSourceType implements ResultListener, Function3 {

    /**
     * Shared instances; kind only tells them apart, since neither method reads it.
     */
    public static final ResumeSeriesSourceType INSTANCE = new ResumeSeriesSourceType(0);
    public static final ResumeSeriesSourceType CLEAR = new ResumeSeriesSourceType(1);
    public static final ResumeSeriesSourceType RESTORE = new ResumeSeriesSourceType(2);
    public static final ResumeSeriesSourceType SAVED = new ResumeSeriesSourceType(3);
    public static final ResumeSeriesSourceType LIVE = new ResumeSeriesSourceType(4);
    public final int kind;

    public ResumeSeriesSourceType(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final Object invoke(Object item, Object position, Object clicked) {
        return Unit.INSTANCE;
    }
}
