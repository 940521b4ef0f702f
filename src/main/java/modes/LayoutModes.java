package modes;

/**
 * The adapters keep their layout mode as the mode's position plus one (1 grid, 2 list, 3 search,
 * 4 child), so that 0 can mean none; ordinal gives the position back.
 */
public class LayoutModes {

    public static int ordinal(int mode) {
        // Mode 2 (list) gives 1. Mode 0 (none) gives -1, which is no position.
        return mode - 1;
    }
}
