package app.functional;

/**
 * Two-argument callback: invoke combines both parameters into an R.
 */
public interface ItemCallback<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
    R invoke(P1 param, P2 param2);
}
