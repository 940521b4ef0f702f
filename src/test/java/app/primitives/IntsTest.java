/*
 * Tests the Ints helpers: casts from long, clamping, and IntArrayAsList, a List view over part of
 * an int array. The view tests check that reads and writes go through to the array, and that
 * nested sublists keep their own indexes. toArray gives a separate copy, and for numbers that are
 * not whole it keeps only the integer part.
 */
package app.primitives;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class IntsTest {

    @Test
    public void castsAndClampsKeepToTheirBounds() {
        assertEquals(Integer.MIN_VALUE, Ints.checkedCast(Integer.MIN_VALUE));
        // 1L << 31 is 2147483648, one above Integer.MAX_VALUE, so checkedCast rejects it.
        assertThrows(IllegalArgumentException.class, () -> Ints.checkedCast(1L << 31));
        // saturatedCast clamps values outside the int range to the nearest bound instead of
        // wrapping.
        assertEquals(Integer.MAX_VALUE, Ints.saturatedCast(Integer.MAX_VALUE + 1L));
        assertEquals(Integer.MIN_VALUE, Ints.saturatedCast(Integer.MIN_VALUE - 1L));
        assertEquals(-7, Ints.saturatedCast(-7));
        assertEquals(5, Ints.constrainToRange(-3, 5));
        assertEquals(1073741823, Ints.constrainToRange(Integer.MAX_VALUE, 0));
        assertThrows(IllegalArgumentException.class, () -> Ints.constrainToRange(0, 1073741824));
    }

    @Test
    public void anArrayViewReadsAndWritesThroughItsSlice() {
        int[] array = {4, 8, 15, 16, 23, 42};
        // Covers array indexes 1 to 4, so the view reads [8, 15, 16, 23].
        Ints.IntArrayAsList view = new Ints.IntArrayAsList(array, 1, 5);
        // Indexes are relative to the view, so view indexes 1 and 2 give [15, 16].
        List<Integer> inner = view.subList(1, 3);

        assertEquals(Arrays.asList(15, 16), inner);
        assertEquals(1, inner.indexOf(16));
        assertEquals(-1, inner.indexOf(8));
        // 23 is at view index 3 even though it sits at array index 4.
        assertEquals(3, view.lastIndexOf(23));
        // 16L is a Long, not an Integer, so it is not found.
        assertFalse(view.contains(16L));
        // set returns the old value and writes through both views to array[2].
        assertEquals(15, (int) inner.set(0, 99));
        assertEquals(99, array[2]);
        assertEquals("[8, 99, 16, 23]", view.toString());
        assertEquals(Arrays.asList(8, 99, 16, 23).hashCode(), view.hashCode());
        // Equality and hashCode compare values only, like any List.
        assertTrue(view.equals(new Ints.IntArrayAsList(new int[]{8, 99, 16, 23})));
        assertEquals(Collections.emptyList(), view.subList(2, 2));
        assertThrows(IndexOutOfBoundsException.class, () -> inner.get(2));

        // The copy is separate: changing it leaves the array's 99 in place.
        int[] copy = Ints.toArray(inner);
        copy[0] = 1;
        assertArrayEquals(new int[]{1, 16}, copy);
        assertEquals(99, array[2]);
        // Each Number is cut to its integer part, so -2.9 gives -2.
        assertArrayEquals(new int[]{3, -2}, Ints.toArray(Arrays.asList(3L, -2.9)));
    }
}
