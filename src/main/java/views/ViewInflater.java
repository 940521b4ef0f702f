package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small helpers the adapters share: inflating an item layout and starting a label.
 */
public class ViewInflater {

    /**
     * Inflates layout with the inflater of parent's context; attach is false for RecyclerView
     * rows, which the RecyclerView attaches itself.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // parent only supplies the context; root, which may be another group or null, gives the
        // layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static StringBuilder newBuilder(String start) {
        // label gives the same result; both start a builder holding start.
        return new StringBuilder(start);
    }

    public static StringBuilder label(String start) {
        return newBuilder(start);
    }
}
