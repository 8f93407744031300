// Stand-in for org.apache.commons.lang3.time.DateFormatUtils (commons-lang3), as called by the app
// (a is the shrunk name of format).
package org.apache.commons.lang3.time;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {

    /** Formats in the default time zone and locale. */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String a(Date date, String pattern) {
        return format(date, pattern);
    }
}
