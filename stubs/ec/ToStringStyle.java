// Stand-in for commons-lang's ToStringStyle in the package of the in-repo ec.ToStringBuilder: the real
// org.apache.commons.lang3.builder.ToStringStyle, with getNullText opened to the builder.
package ec;

public class ToStringStyle extends org.apache.commons.lang3.builder.ToStringStyle {
    /** The default style. */
    public static volatile ToStringStyle DEFAULT_STYLE = new ToStringStyle();

    protected ToStringStyle() {
    }

    @Override
    public String getNullText() {
        return super.getNullText();
    }
}
