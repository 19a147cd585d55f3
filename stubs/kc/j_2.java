// Stand-in for Joda-Time's ISODateTimeFormat (obfuscated as kc.j_2): b = dateTime (printer),
// c = dateOptionalTimeParser (parser).
package kc;

import org.joda.time.format.ISODateTimeFormat;

public final class j_2 {
    private j_2() {
    }

    public static b_2 b() {
        return new b_2(ISODateTimeFormat.dateTime());
    }

    public static b_2 c() {
        return new b_2(ISODateTimeFormat.dateOptionalTimeParser());
    }
}
