// Stand-in for ReLinker's library installer interface (ReLinker.LibraryInstaller) under the name and
// lookup shape the copied APK library finder (app.apk.NativeLibFinder) uses.
package app.apk;

import android.content.Context;

public interface LibFinder {
    NativeLibFinder.LibEntry findLibrary(Context context, String[] supportedAbis, String mappedLibName, Logger logger);
}
