package converter;

import org.joda.time.format.ISODateTimeFormat;

/**
 * Stores dates as ISO-8601 text (with millis and offset), the form the server sends.
 */
public final class DateConverter {
    private DateConverter() {
    }

    public static String fromDate(gc.b_2 date) {
        return date == null ? null : ISODateTimeFormat.dateTime().print(date);
    }

    public static gc.b_2 toDate(String value) {
        return value == null ? null
                : new gc.b_2(ISODateTimeFormat.dateTimeParser().parseMillis(value));
    }
}
