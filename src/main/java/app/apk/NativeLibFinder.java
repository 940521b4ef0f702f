/*
 * Finds a native library inside the app's installed APK files, checking the base APK before any
 * split APKs and each supported ABI in the order given. The first match comes back as a LibEntry
 * holding the still-open ZipFile and the matching entry. APKs without a match are closed before
 * the next one is opened.
 */
package app.apk;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class NativeLibFinder implements LibFinder {


    @Override
    public LibEntry findLibrary(Context context, String[] supportedAbis, String mappedLibName, Logger logger) {
        ZipFile zipFile = null;
        ZipEntry zipEntry;
        ApplicationInfo appInfo = context.getApplicationInfo();
        String[] apkSources;
        // With a null or empty split list only the base APK is searched.
        if (appInfo.splitSourceDirs == null || appInfo.splitSourceDirs.length == 0) {
            apkSources = new String[]{appInfo.sourceDir};
        } else {
            // The base APK takes slot 0 and the splits follow, so two splits give three sources:
            // base, split 0, split 1.
            apkSources = new String[appInfo.splitSourceDirs.length + 1];
            apkSources[0] = appInfo.sourceDir;
            System.arraycopy(appInfo.splitSourceDirs, 0, apkSources, 1, appInfo.splitSourceDirs.length);
        }

        for (String zipSource : apkSources) {
            // The APK before this one is closed already; an APK that cannot be opened is skipped.
            zipFile = null;
            // Opening the APK is tried up to five times
            for (int i = 0; i < 5; ++i) {
                try {
                    // If all five attempts throw, zipFile stays null and the check below skips
                    // this APK.
                    zipFile = new ZipFile(new File(zipSource), ZipFile.OPEN_READ);
                } catch (IOException e) {
                    continue;
                }
                break;
            }
            if (zipFile == null) {
                continue;
            }

            for (int i = 0; i < 5; ++i) {
                // The order of supportedAbis sets precedence, and the first ABI with an entry
                // wins.
                for (String abi : supportedAbis) {
                    // With abi "arm64-v8a" and mappedLibName "libfoo.so" this builds "lib", the
                    // ABI and the file name joined by the platform separator.
                    String zipEntryName = "lib" + File.separatorChar + abi + File.separatorChar + mappedLibName;
                    logger.d("Looking for %s in APK %s...", zipEntryName, zipSource);
                    zipEntry = zipFile.getEntry(zipEntryName);
                    if (zipEntry != null) {
                        // The ZipFile is left open on this path, so the caller receives it inside
                        // LibEntry and must close it.
                        return new LibEntry(zipFile, zipEntry);
                    }
                }
            }
            closeQuietly(zipFile);
        }
        // Reached when no APK could be opened or none held the library under any listed ABI.
        return null;
    }
    public static final class LibEntry {
        public ZipFile zipFile;
        public ZipEntry zipEntry;
        public LibEntry(
                ZipFile zipFile,
                ZipEntry zipEntry) {
            this.zipFile = zipFile;
            this.zipEntry = zipEntry;
        }
    }
    /**
     * Null is ignored and an IOException from close is swallowed, so cleanup never throws.
     */
    public final void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }
}
