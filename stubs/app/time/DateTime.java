// Stand-in for Joda-Time's DateTime under the name app.time.DateTime (the same class the code also names gc.b_2). Joda's DateTime is final, so this builds on its base class and hands on to joda-time.
package app.time;

import org.joda.time.base.BaseDateTime;

public class DateTime extends BaseDateTime {
    public DateTime(long millis) {
        super(millis);
    }
}
