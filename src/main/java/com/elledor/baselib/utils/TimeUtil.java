package com.elledor.baselib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class TimeUtil {

    /**
     * Formats epoch milliseconds with the pattern in the device's time zone, e.g. "yyyy-MM-dd".
     */
    public static String getDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
