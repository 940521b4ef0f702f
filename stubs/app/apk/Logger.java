// Stand-in for ReLinker's logger (ReLinkerInstance.log(format, args)) under the name the copied APK
// library finder (app.apk.NativeLibFinder) uses.
package app.apk;

public interface Logger {
    void d(String format, Object... args);
}
