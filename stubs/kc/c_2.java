// Stand-in for Joda-Time's DateTimeFormatterBuilder (obfuscated as kc.c_2): a = append(formatter),
// c = append(printer, parser), e0 = toPrinter, d0 = toParser, c0 = toFormatter.
package kc;

import org.joda.time.format.DateTimeFormatterBuilder;
import org.joda.time.format.DateTimeParser;
import org.joda.time.format.DateTimePrinter;

public class c_2 {
    private final DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();

    public c_2 a(b_2 formatter) {
        builder.append(formatter.formatter);
        return this;
    }

    public c_2 c(DateTimePrinter printer, DateTimeParser parser) {
        builder.append(printer, parser);
        return this;
    }

    public DateTimePrinter e0() {
        return builder.toPrinter();
    }

    public DateTimeParser d0() {
        return builder.toParser();
    }

    public b_2 c0() {
        return new b_2(builder.toFormatter());
    }
}
