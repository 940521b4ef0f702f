package app.functional;

/**
 * accept takes plain Objects; P1–P3 and R do not constrain its parameters.
 */
public interface ItemActionCallback <P1, P2, P3, R> {
    void accept(Object param, Object param2, Object param3);
}
