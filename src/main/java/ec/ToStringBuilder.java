/*
 * Produces an object's toString text by handing every formatting decision to a ToStringStyle and
 * collecting the output in one StringBuffer. The constructor fixes the object, style and buffer
 * and has the style write the opening text. Each append call passes the buffer, an optional field
 * name and a value to the matching style method, then returns the builder so calls chain. toString
 * has the style write the closing text and returns the buffer's content, so the order is:
 * construct, append as often as needed, then toString. The only state shared across builders is
 * the volatile default style.
 */
package ec;

/**
 * <p>Can be used to assist in the
 * implementation of the <code>Object.toString</code> method.</p>
 */
public class ToStringBuilder {
    //-----------------------------------------------------------------------
    // Fields
    
    /** The default style of output to use */
    private static volatile ToStringStyle defaultStyle = ToStringStyle.DEFAULT_STYLE;
    
    /** The <code>StringBuffer</code> being populated */
    private final StringBuffer buffer;
    
    /** The object being output */
    private final Object object;
    
    /** The style of output to use */
    private final ToStringStyle style;
    
    //-----------------------------------------------------------------------
    /**
     * <p>Constructs a builder for the specified object.</p>
     *
     * @param object  the <code>Object</code> to build a 
     *  <code>toString</code> for
     */
    public ToStringBuilder(final Object object) {
        // Both nulls fall through to the defaults: the style from getDefaultStyle() and a fresh buffer.
        this(object, null, null);
    }
    
    /**
     * <p>Constructs a builder for the specified object using the 
     * a defined style.</p>
     *
     * <p>If the style is <code>null</code>, the default style is used.</p>
     *
     * <p>If the buffer is <code>null</code>, a new one is created.</p>
     *
     * @param object  the <code>Object</code> to build a <code>toString</code> for
     * @param style  the style of the <code>toString</code> to create, may be <code>null</code>
     * @param buffer  the <code>StringBuffer</code> to populate, may be <code>null</code>
     */
    public ToStringBuilder(final Object object, ToStringStyle style, StringBuffer buffer) {
        // The style is fixed at construction. A later change to the shared default does not affect
        // a builder that already exists.
        if (style == null) {
            // getDefaultStyle reads a volatile field, so a default written on another thread is
            // visible here.
            style = getDefaultStyle();
        }
        if (buffer == null) {
            // A new buffer starts with a capacity of 512 and grows as needed.
            buffer = new StringBuffer(512);
        }
        // A buffer passed in is written to directly, so any text already in it stays in front of
        // this output.
        this.buffer = buffer;
        this.style = style;
        // The object may be null; nothing checks it here, and toString later writes the style's
        // null text for that case.
        this.object = object;
        
        // style.appendStart runs before any append call, so whatever it writes always comes first in the
        // buffer.
        style.appendStart(buffer, object);
    }
    
    //-----------------------------------------------------------------------
    /**
     * <p>Gets the default <code>ToStringStyle</code> to be used 
     * in the <code>toString</code> methods.</p>
     *
     * <p>This method gets a singleton default style.</p>
     *  
     * @return the default <code>ToStringStyle</code>
     */
    public static ToStringStyle getDefaultStyle() {
        // Returns the shared default; every builder built without a style uses this one instance.
        return defaultStyle;
    }
    
    //-----------------------------------------------------------------------
    /**
     * <p>Append to the <code>toString</code> an <code>int</code>
     * value.</p>
     *
     * @param value   the value to add to the <code>toString</code>
     * @return <code>this</code>
     */
    public ToStringBuilder append(final int value) {
        // The field name is passed as null, so rendering the value without a name is left to the
        // style.
        style.append(buffer, null, value);
        // Returning the builder lets calls chain, for example new
        // ToStringBuilder(o).append(1).append("x", 2).toString().
        return this;
    }
    
    //-----------------------------------------------------------------------
    /**
     * <p>Append to the <code>toString</code> an <code>Object</code>
     * value.</p>
     *
     * @param value   the value to add to the <code>toString</code>
     * @return <code>this</code>
     */
    public ToStringBuilder append(final Object value) {
        // Same as the int overload: null field name, and the last argument is passed as null to
        // style.append.
        style.append(buffer, null, value, null);
        return this;
    }
    
    //-----------------------------------------------------------------------
    /**
     * <p>Append to the <code>toString</code> a <code>byte</code>
     * value.</p>
     *
     * @param fieldName  the field name
     * @param value   the value to add to the <code>toString</code>
     * @return <code>this</code>
     */
    public ToStringBuilder append(final String fieldName, final byte value) {
        // Each append method returns this, so calls can be chained. The style alone decides the
        // formatting.
        style.append(buffer, fieldName, value);
        // The byte goes to the style's byte overload rather than being widened to int here.
        return this;
    }
    
    //-----------------------------------------------------------------------
    /**
     * <p>Append to the <code>toString</code> an <code>int</code>
     * value.</p>
     *
     * @param fieldName  the field name
     * @param value   the value to add to the <code>toString</code>
     * @return <code>this</code>
     */
    public ToStringBuilder append(final String fieldName, final int value) {
        // Unlike append(int), this one names the field, so the style gets the name together with
        // the value.
        style.append(buffer, fieldName, value);
        return this;
    }
    
    //-----------------------------------------------------------------------
    /**
     * <p>Append to the <code>toString</code> a <code>long</code>
     * value.</p>
     *
     * @param fieldName  the field name
     * @param value   the value to add to the <code>toString</code>
     * @return <code>this</code>
     */
    public ToStringBuilder append(final String fieldName, final long value) {
        // A long goes to its own style overload, so it is never narrowed to int on the way.
        style.append(buffer, fieldName, value);
        return this;
    }
    
    //-----------------------------------------------------------------------
    /**
     * <p>Append to the <code>toString</code> an <code>Object</code>
     * value.</p>
     *
     * @param fieldName  the field name
     * @param value   the value to add to the <code>toString</code>
     * @return <code>this</code>
     */
    public ToStringBuilder append(final String fieldName, final Object value) {
        // A null value is passed on unchanged, and the style decides how it is shown.
        style.append(buffer, fieldName, value, null);
        return this;
    }
    
    //-----------------------------------------------------------------------
    /**
     * <p>Gets the <code>Object</code> being output.</p>
     *
     * @return the object being output.
     */
    public Object getObject() {
        // Returns the object given to the constructor, possibly null; toString uses it to choose
        // between the null text and appendEnd.
        return object;
    }
    
    //-----------------------------------------------------------------------
    /**
     * <p>Gets the <code>StringBuffer</code> being populated.</p>
     *
     * @return the <code>StringBuffer</code> being populated
     */
    public StringBuffer getStringBuffer() {
        // The live buffer is returned, not a copy, so any text a caller appends to it becomes part
        // of the output.
        return buffer;
    }
    
    //-----------------------------------------------------------------------
    /**
     * <p>Gets the <code>ToStringStyle</code> being used.</p>
     *
     * @return the <code>ToStringStyle</code> being used.
     */
    public ToStringStyle getStyle() {
        // This is either the style passed in or the default read at construction, and it never
        // changes for this builder.
        return style;
    }
    
    //-----------------------------------------------------------------------
    /**
     * <p>Returns the built <code>toString</code>.</p>
     *
     * @return the <code>String</code> <code>toString</code> of the built
     *   object
     */
    public String toString() {
        // A null object still had appendStart run on it in the constructor, but it never reaches
        // appendEnd.
        if (getObject() == null) {
            // With no object, only the text from getStyle().getNullText() is appended.
            getStringBuffer().append(getStyle().getNullText());
            
        } else {
            // Otherwise style.appendEnd receives the buffer and the object being output.
            style.appendEnd(getStringBuffer(), getObject());
            
        }
        // Every call appends once more to the same buffer before returning its whole content, so
        // repeated calls do not return the same text.
        return getStringBuffer().toString();
    }
}
