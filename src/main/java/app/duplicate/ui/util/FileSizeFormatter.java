/*
 * Gathers file helpers: listing a directory, checking a runtime permission and formatting a byte
 * count with 1024-based units.
 */
package app.duplicate.ui.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.text.DecimalFormat;

public class FileSizeFormatter {

    /**
     * May return null, e.g. for an unreadable directory.
     */
    public static File[] listFiles(String path) {
        return new File(path).listFiles();
    }

    public static boolean hasPermission(Context context, String permission) {
        // Context.checkSelfPermission exists from API 23 on.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 1536 gives "1.5 KB". 0, e.g. the length of a deleted file, gives "0 B".
     */
    public static String format(long bytes) {
        if (bytes <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The unit is the floor of log base 1024. For example, 5,242,880 gives 2.23, so 2 and "5
        // MB", and 1023 gives 0 and "1,023 B"; grouping and decimal marks follow the default
        // locale.
        int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024.0));
        return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024.0, digitGroups)) + " " + units[digitGroups];
    }
}
