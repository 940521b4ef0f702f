/*
 * Accepts a file name when it starts with the prefix given at construction; the directory argument
 * is ignored and the match is case-sensitive.
 */
package app.apk;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File dir, String name) {
        return name.startsWith(this.prefix);
    }
}
