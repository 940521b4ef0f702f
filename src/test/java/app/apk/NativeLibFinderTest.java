/*
 * Tests how NativeLibFinder picks a native library from the app's APKs. A ContextWrapper hands it
 * an ApplicationInfo whose base and split APKs are zip files built in a temporary folder, plus one
 * split path with no file behind it. Three lookups check the search order: the base APK is tried
 * with the whole ABI list before any split is tried, the splits come after it, and an ABI found
 * nowhere gives null. The test closes the zip file of each LibEntry it gets back.
 */
package app.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeLibFinderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Log lines the finder writes through the Logger, formatted the way the finder formats them.
     */
    private final List<String> looked = new ArrayList<>();

    @Test
    public void theFirstSupportedAbiFoundInTheBaseOrSplitApksIsPicked() throws IOException {
        // The base holds x86 and armeabi-v7a but not arm64-v8a, which only the split has.
        String base = apk("base.apk", "lib/x86/libdemo.so", "lib/armeabi-v7a/libdemo.so");
        String split = apk("split_config.apk", "lib/arm64-v8a/libdemo.so");
        ApplicationInfo info = new ApplicationInfo();
        info.sourceDir = base;
        // removed.apk is never created, so the finder must pass over a split path that has no
        // file.
        info.splitSourceDirs = new String[]{split, new File(folder.getRoot(), "removed.apk").getPath()};
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public ApplicationInfo getApplicationInfo() {
                return info;
            }
        };
        NativeLibFinder finder = new NativeLibFinder();
        Logger logger = (format, args) -> looked.add(String.format(format, args));

        // ABIs are listed in order of preference. The base is still chosen with armeabi-v7a even
        // though arm64-v8a is in the split, so each APK is searched for every ABI before the next
        // APK is opened.
        NativeLibFinder.LibEntry fromBase = finder.findLibrary(context, new String[]{"arm64-v8a", "armeabi-v7a", "x86"}, "libdemo.so", logger);
        assertEquals(base, fromBase.zipFile.getName());
        assertEquals("lib/armeabi-v7a/libdemo.so", fromBase.zipEntry.getName());
        // The first entry tried is arm64-v8a in the base, and it is logged before the lookup.
        assertEquals("Looking for lib/arm64-v8a/libdemo.so in APK " + base + "...", looked.get(0));
        fromBase.zipFile.close();

        NativeLibFinder.LibEntry fromSplit = finder.findLibrary(context, new String[]{"arm64-v8a"}, "libdemo.so", logger);
        assertEquals(split, fromSplit.zipFile.getName());
        assertEquals("lib/arm64-v8a/libdemo.so", fromSplit.zipEntry.getName());
        fromSplit.zipFile.close();

        // No APK has mips, so after the base, the split and the missing file, the result is null
        // rather than an exception.
        assertNull(finder.findLibrary(context, new String[]{"mips"}, "libdemo.so", logger));
    }

    /**
     * Writes a zip named name into the temporary folder with one entry per path, each entry
     * holding its own path as bytes, and returns the file's path.
     */
    private String apk(String name, String... entries) throws IOException {
        File file = folder.newFile(name);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry(entry));
                zip.write(entry.getBytes());
                zip.closeEntry();
            }
        }
        return file.getPath();
    }
}
