/*
 * Checks two switch tables for RoundingMode, each indexed by ordinal. Taken in the order of cases,
 * the modes get the numbers 1 to 8, so UNNECESSARY is 1 and HALF_EVEN is 8, and both tables must
 * match that.
 */
package app.constants;

import static org.junit.Assert.assertArrayEquals;

import java.math.RoundingMode;

import org.junit.Test;

public class RoundingModeSwitchMapTest {

    @Test
    public void bothMapsNumberTheRoundingModesOneToEight() {
        RoundingMode[] cases = {RoundingMode.UNNECESSARY, RoundingMode.DOWN, RoundingMode.FLOOR, RoundingMode.UP,
                RoundingMode.CEILING, RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN};
        int[] expected = new int[RoundingMode.values().length];
        for (int i = 0; i < cases.length; i++) {
            expected[cases[i].ordinal()] = i + 1;
        }

        assertArrayEquals(expected, RoundingModeSwitchMap.$SwitchMap$java$math$RoundingMode);
        assertArrayEquals(expected, RoundingModeSwitchMapAlt.$SwitchMap$java$math$RoundingMode);
    }
}
