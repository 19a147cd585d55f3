/*
 * Turns a Joda DateTime into a localized date-and-time string.
 */
package app.util;

import java.text.DateFormat;
import java.util.Date;

import org.joda.time.DateTime;

/**
 * Dates as the user reads them: the locale's medium date and short time.
 */
public class DateFormatter {
    public static String format(DateTime date) {
        // A new DateFormat is made on each call, which avoids sharing the non-thread-safe
        // DateFormat and picks up the current default locale and time zone.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                .format(new Date(date.getMillis()));
    }
}
