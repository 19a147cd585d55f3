// Stand-in for Joda-Time's DateTime (obfuscated as gc.b_2). Joda's DateTime is final, so this
// builds on its base class and hands on to joda-time.
package gc;

import org.joda.time.base.BaseDateTime;

public class b_2 extends BaseDateTime {
    public b_2(long millis) {
        super(millis);
    }
}
