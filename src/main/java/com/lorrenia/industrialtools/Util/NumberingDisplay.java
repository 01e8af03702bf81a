package com.lorrenia.industrialtools.Util;

import java.util.Locale;

/**
 * Short forms of large numbers for tooltips.
 */
public class NumberingDisplay {

    /**
     * Below 1000 the number as it is; above, one decimal and a k, M or G suffix, so 1500 gives
     * "1.5k" and 500000 gives "500.0k".
     */
    public static String withSuffix(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        int exp = (int) (Math.log10(count) / 3);
        return String.format(Locale.ROOT, "%.1f%c", count / Math.pow(1000, exp), "kMG".charAt(exp - 1));
    }
}
