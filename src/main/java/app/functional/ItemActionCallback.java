package app.functional;

/**
 * invoke takes plain Objects; P1–P3 and R do not constrain its parameters.
 */
public interface ItemActionCallback <P1, P2, P3, R> {
    void invoke(Object param, Object param2, Object param3);
}
