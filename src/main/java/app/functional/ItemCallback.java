package app.functional;

/**
 * Two-argument callback: apply combines both parameters into an R.
 */
public interface ItemCallback<P1, P2, R> {
    R apply(P1 param, P2 param2);
}
