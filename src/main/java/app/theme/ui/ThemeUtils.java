package app.theme.ui;

import java.util.Locale;

public class ThemeUtils {

    /**
     * A size as people read it: "512 B", then KB, MB and GB with one decimal, e.g. "2.0 KB".
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
