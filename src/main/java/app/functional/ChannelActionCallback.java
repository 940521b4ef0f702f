package app.functional;

/**
 * invoke takes plain Objects; P1–P4 and R do not constrain its parameters.
 */
public interface ChannelActionCallback<P1, P2, P3, P4, R> {
    void invoke(Object param, Object param2, Object param3, Object param4);
}
