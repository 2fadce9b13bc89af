package com.elledor.baselib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * Formats a byte count for display: 512 gives "512B", 1536 gives "1.5KB", 1258291 gives
     * "1.2MB". Up to two decimals are kept.
     */
    public static String getFormatSize(double size) {
        if (size < 1024) {
            return (long) size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
                + units[unit];
    }
}
