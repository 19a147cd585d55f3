// Stand-in for com.google.android.gms.tasks.Task (Play services tasks) under the obfuscated name l4.g_2: used as a type only (no member is called).
package l4;

public abstract class g_2<TResult> {
    public g_2() {
    }
}
