// Stand-in for commons-lang's ToStringStyle (obfuscated as ec.b_2), used by ec.a_2 (ToStringBuilder).
// Hands on to org.apache.commons.lang3.builder.ToStringStyle.
package ec;

import org.apache.commons.lang3.builder.ToStringStyle;

public class b_2 extends ToStringStyle {
    /** The default style. */
    public static volatile b_2 F = new b_2();

    protected b_2() {
    }

    public void K(StringBuffer buffer, Object object) {
        appendStart(buffer, object);
    }

    public void D(StringBuffer buffer, Object object) {
        appendEnd(buffer, object);
    }

    public void a(StringBuffer buffer, String fieldName, byte value) {
        append(buffer, fieldName, value);
    }

    public void b(StringBuffer buffer, String fieldName, int value) {
        append(buffer, fieldName, value);
    }

    public void c(StringBuffer buffer, String fieldName, long value) {
        append(buffer, fieldName, value);
    }

    public void d(StringBuffer buffer, String fieldName, Object value, Boolean fullDetail) {
        append(buffer, fieldName, value, fullDetail);
    }

    public String a0() {
        return getNullText();
    }
}
