// Stand-in for the dex-to-C loader. The app's classes call initDcc() from their static blocks to load the
// native library that held their method bodies; that library is gone and the bodies are Java now, so it loads nothing.
package amimo.dcc;

public class DccApplication {

    public static void initDcc() {
    }
}
