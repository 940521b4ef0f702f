package support;

import app.functional.ItemCallback;

import kotlin.Unit;

/**
 * The do-nothing click listener a list starts with, so callers never need a null check before a
 * listener is assigned.
 */
public final class EmptyClickListener implements ItemCallback {

    /**
     * Holds no state, so every list can share this one instance.
     */
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final Object invoke(Object item, Object position) {
        // Ignores item and position and returns Kotlin's Unit.
        return Unit.INSTANCE;
    }
}
