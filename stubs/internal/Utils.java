// Stand-in for butterknife.internal.Utils under its truncated package name "internal" (Butter Knife): same lookups.
package internal;

public class Utils extends butterknife.internal.Utils {
    private Utils() {
    }
}
