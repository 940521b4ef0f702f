// Stand-in for the material view helper whose listener the copied settle listener
// (app.ui.bottomsheet) is; nothing is called on it.
package helper;

public final class ViewHelper {

    public interface Listener {
    }
}
