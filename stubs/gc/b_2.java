// Stand-in for Joda-Time's DateTime (obfuscated as gc.b_2). Joda's DateTime is final, so this
// builds on app.time.DateTime
// (the same class under its other name) and hands on to joda-time.
package gc;

public class b_2 extends app.time.DateTime {
    public b_2(long millis) {
        super(millis);
    }
}
