// Stand-in for material's end-icon delegate whose icon fades in and out, under the name the app's
// animation handler (app.ui.handlers) uses.
package fieldicons;

public class FadeIconHelper extends IconHelper {
}
