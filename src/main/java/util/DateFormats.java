package util;

/**
 * The app's date formats under this package's name (app.util.DateFormatter).
 */
public class DateFormats extends app.util.DateFormatter {
}
