/*
 * Accepts only directory entries named "<prefix>-…apk", for use with File.list or listFiles to
 * pick out the APK files that share one prefix.
 */
package oblanex;

import logging.Logger;

import java.io.File;
import java.io.FilenameFilter;

public final class ApkPrefixFilter implements FilenameFilter {

    public final String prefix;

    public ApkPrefixFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File dir, String name) {
        Logger logger = PackNotifier.logger;
        String apkPrefix = prefix;
        // String.valueOf turns a null prefix into "null", so the test then looks for "null-"
        // rather than throwing.
        return name.startsWith(String.valueOf(apkPrefix).concat("-")) && name.endsWith(".apk");
    }
}
