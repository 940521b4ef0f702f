// Stand-in for Guava's Preconditions and Strings.lenientFormat under the name the copied Ints
// (app.primitives) uses; it hands on to Guava.
package util;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

public final class SubtitleUrlBuilder {

    public static int checkElementIndex(int index, int size) {
        return Preconditions.checkElementIndex(index, size);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        Preconditions.checkPositionIndexes(start, end, size);
    }

    public static void checkArgument(boolean expression, long value) {
        Preconditions.checkArgument(expression, "Out of range: %s", value);
    }

    public static String lenientFormat(String template, Object... args) {
        return Strings.lenientFormat(template, args);
    }
}
