// Stand-in for Joda-Time's DateTimeFormatter (obfuscated as kc.b_2): d = parseDateTime, f = print.
package kc;

import org.joda.time.format.DateTimeFormatter;

public class b_2 {
    final DateTimeFormatter formatter;

    b_2(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    public gc.b_2 d(String text) {
        return new gc.b_2(formatter.parseMillis(text));
    }

    public String f(gc.b_2 date) {
        return formatter.print(date);
    }
}
