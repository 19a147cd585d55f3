/*
 * Converts Joda DateTime to ISO-8601 text and back; null passes through unchanged both ways.
 */
package converter;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Stores dates as ISO-8601 text (with millis and offset), the form the server sends.
 */
public final class DateConverter {
    private DateConverter() {
    }

    public static String fromDate(DateTime date) {
        return date == null ? null : ISODateTimeFormat.dateTime().print(date);
    }

    public static DateTime toDate(String value) {
        // Only the instant survives parsing: the new DateTime takes the default zone, not the
        // offset written in the text.
        return value == null ? null
                : new DateTime(ISODateTimeFormat.dateTimeParser().parseMillis(value));
    }
}
