package app.constants;

import java.math.BigInteger;

/**
 * Holds only the NONE constant; the static block computes values but keeps none of them.
 */
public final class MathConstants {
    public static final int NONE;

    static {
        NONE = 0;
        // Evaluated during class initialization only; the results are discarded.
        new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16);
        Math.log(10.0);
        Math.log(2.0);
    }
}
