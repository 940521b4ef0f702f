/*
 * Single-method callback that turns one P1 argument into an R result.
 */
package app.functional;

public interface Function1<P1, R> {

    R invoke(P1 p1);
}
