// Stand-in for material's end-icon delegate whose icon is toggled by a click, under the name the app's
// animation and click handlers (app.ui.handlers) use: a click flips the icon's activated state.
package fieldicons;

public class ToggleIconHelper extends IconHelper {

    public void toggle() {
        iconView.setActivated(!iconView.isActivated());
    }
}
