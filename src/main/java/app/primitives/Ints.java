/*
 * Static int helpers: a fixed-size List view over a slice of an int array, two casts from long to
 * int (one throws on overflow, one clamps), a range clamp, and a conversion from a number
 * collection to a new int array. The list view shares its array, so writes through set and direct
 * writes to the array see each other, while toArray copies out of it.
 */
package app.primitives;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

public final class Ints {
    /**
     * List index i maps to array[start + i] over the half-open range [start, end). add and remove
     * are inherited from AbstractList, which throws for them, so the size never changes.
     */
    public static final class IntArrayAsList extends AbstractList implements RandomAccess, Serializable {
        public final int[] array;
        public final int start;
        public final int end;

        public IntArrayAsList(int[] arr) {
            int length = arr.length;
            this.array = arr;
            this.start = 0;
            this.end = length;
        }

        @Override
        public final boolean contains(Object target) {
            // Non-Integer targets, null included, are never found.
            if (target instanceof Integer) {
                int[] arr = this.array;
                int target2 = (Integer) target;
                int start = this.start;
                int i = this.end;
                int i2 = start;
                while (true) {
                    if (i2 < i) {
                        if (arr[i2] == target2) {
                            break;
                        }
                        i2++;
                    } else {
                        i2 = -1;
                        break;
                    }
                }
                if (i2 != -1) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object instanceof IntArrayAsList) {
                IntArrayAsList that = (IntArrayAsList) object;
                // Compares sizes first, then element by element at each side's own offset: a view
                // of [7, 8] from start 0 equals one over [1, 7, 8] from start 1.
                int intSize = this.end - this.start;
                if (that.end - that.start != intSize) {
                    return false;
                }
                for (int i = 0; i < intSize; i++) {
                    if (this.array[this.start + i] != that.array[that.start + i]) {
                        return false;
                    }
                }
                return true;
            }
            // Other lists get AbstractList's element-by-element comparison of boxed values.
            return super.equals(object);
        }

        @Override
        public final Object get(int index) {
            // Bounds are the view's size, not the array's, so an index never reaches past end.
            Preconditions.checkElementIndex(index, this.end - this.start);
            return Integer.valueOf(this.array[this.start + index]);
        }

        @Override
        public final int hashCode() {
            int result = 1;
            for (int i = this.start; i < this.end; i++) {
                // Matches List.hashCode because Integer.hashCode is the value itself, so equal
                // lists of any kind hash alike; [2, 3] gives (31 + 2) * 31 + 3 = 1026.
                result = (result * 31) + this.array[i];
            }
            return result;
        }

        @Override
        public final int indexOf(Object target) {
            if (!(target instanceof Integer)) {
                return -1;
            }
            int[] arr = this.array;
            int target2 = (Integer) target;
            int start = this.start;
            int i = this.end;
            int i2 = start;
            while (true) {
                if (i2 >= i) {
                    i2 = -1;
                    break;
                } else if (arr[i2] == target2) {
                    break;
                } else {
                    i2++;
                }
            }
            if (i2 >= 0) {
                // Turns the array position back into a list index by subtracting start.
                return i2 - this.start;
            }
            return -1;
        }

        @Override
        public final boolean isEmpty() {
            return false;
        }

        @Override
        public final int lastIndexOf(Object target) {
            if (!(target instanceof Integer)) {
                return -1;
            }
            int[] arr = this.array;
            int target2 = (Integer) target;
            int start = this.start;
            int i = this.end;
            int i2 = i - 1;
            while (true) {
                if (i2 < start) {
                    i2 = -1;
                    break;
                } else if (arr[i2] == target2) {
                    break;
                } else {
                    i2--;
                }
            }
            if (i2 >= 0) {
                return i2 - this.start;
            }
            return -1;
        }

        @Override
        public final Object set(int index, Object element) {
            // A non-Integer element throws ClassCastException here, before the index is checked.
            Integer value = (Integer) element;
            Preconditions.checkElementIndex(index, this.end - this.start);
            int[] arr = this.array;
            int position = this.start + index;
            int oldValue = arr[position];
            // Null is rejected after the old value is read but before the write, so a failed call
            // leaves the array unchanged.
            Objects.requireNonNull(value);
            arr[position] = value;
            return oldValue;
        }

        @Override
        public final int size() {
            return this.end - this.start;
        }

        @Override
        public final List<Integer> subList(int fromIndex, int toIndex) {
            Preconditions.checkPositionIndexes(fromIndex, toIndex, this.end - this.start);
            // An empty range gets the immutable empty list, not a view.
            if (fromIndex == toIndex) {
                return Collections.emptyList();
            }
            // Shares the array and shifts both bounds by this view's start: subList(1, 3) of a
            // view starting at 2 covers array[3, 5).
            return new IntArrayAsList(this.array, this.start + fromIndex, this.start + toIndex);
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder((this.end - this.start) * 5);
            stringBuilder.append('[').append(this.array[this.start]);
            for (int i = this.start + 1; i < this.end; i++) {
                stringBuilder.append(", ").append(this.array[i]);
            }
            return stringBuilder.append(']').toString();
        }

        public IntArrayAsList(int[] array, int start, int end) {
            this.array = array;
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Truncates, then widens back; only a value that fits in int survives the comparison,
     * otherwise IllegalArgumentException names it. 2147483648L truncates to -2147483648, which
     * differs, so it throws.
     */
    public static int checkedCast(long value) {
        int result = (int) value;
        Preconditions.checkArgument(((long) result) == value, "Out of range: %s", value);
        return result;
    }

    /**
     * Clamps value into [min, 1073741823], with the upper bound fixed; a min above that bound
     * throws. Value 5 with min 10 gives 10, and value 2000000000 with min 0 gives 1073741823.
     */
    public static int constrainToRange(int value, int min) {
        if (!(min <= 1073741823)) {
            throw new IllegalArgumentException(Strings.lenientFormat("min (%s) must be less than or equal to max (%s)", Integer.valueOf(min), 1073741823));
        }
        return Math.min(Math.max(value, min), 1073741823);
    }

    /**
     * Clamps instead of throwing: 3000000000L gives Integer.MAX_VALUE, -3000000000L gives
     * Integer.MIN_VALUE, and in-range values cast exactly.
     */
    public static int saturatedCast(long value) {
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (value < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    public static int[] toArray( Collection<? extends Number> collection) {
        // Copies just the view's range, so the result never shares the backing array.
        if (collection instanceof IntArrayAsList) {
            IntArrayAsList intArrayAsList = (IntArrayAsList) collection;
            return Arrays.copyOfRange(intArrayAsList.array, intArrayAsList.start, intArrayAsList.end);
        }
        // Snapshots the collection and unboxes each element with intValue, which drops fractions
        // and narrows wider values; a null element throws NullPointerException.
        Object[] boxedArray = collection.toArray();
        int len = boxedArray.length;
        int[] array = new int[len];
        for (int i = 0; i < len; i++) {
            Objects.requireNonNull(boxedArray[i]);
            array[i] = ((Number) boxedArray[i]).intValue();
        }
        return array;
    }
}
