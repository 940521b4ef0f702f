// Stand-in for material's MaterialCheckable.OnCheckedChangeListener under the name the copied chip
// listener (app.chip.listeners) uses; it is told that the checked state changed.
package checkable;

public interface CheckedStateListener<C> {

    /**
     * This takes no arguments, while material's listener gets the view and its checked state.
     */
    void onCheckedStateChanged();
}
