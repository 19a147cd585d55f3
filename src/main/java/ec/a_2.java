package ec;

/**
 * <p>Can be used to assist in the
 * implementation of the <code>Object.toString</code> method.</p>
 */
public class a_2 {
    //-----------------------------------------------------------------------
    // Fields
    
    /** The default style of output to use */
    private static volatile b_2 d = b_2.F;
    
    /** The <code>StringBuffer</code> being populated */
    private final StringBuffer a;
    
    /** The object being output */
    private final Object b;
    
    /** The style of output to use */
    private final b_2 c;
    
    //-----------------------------------------------------------------------
    /**
     * <p>Constructs a builder for the specified object.</p>
     *
     * @param object  the <code>Object</code> to build a 
     *  <code>toString</code> for
     */
    public a_2(final Object object) {
        // Both nulls fall through to the defaults: the style from g() and a fresh buffer.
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
    public a_2(final Object object, b_2 style, StringBuffer buffer) {
        // The style is fixed at construction. A later change to the shared default does not affect
        // a builder that already exists.
        if (style == null) {
            style = g();
        }
        if (buffer == null) {
            // A new buffer starts with a capacity of 512 and grows as needed.
            buffer = new StringBuffer(512);
        }
        // A buffer passed in is written to directly, so any text already in it stays in front of
        // this output.
        this.a = buffer;
        this.c = style;
        this.b = object;
        
        // style.K runs before any append call, so whatever it writes always comes first in the
        // buffer.
        style.K(buffer, object);
    }
    
    //-----------------------------------------------------------------------
    /**
     * <p>Gets the default <code>b_2</code> to be used 
     * in the <code>toString</code> methods.</p>
     *
     * <p>This method gets a singleton default style.</p>
     *  
     * @return the default <code>b_2</code>
     */
    public static b_2 g() {
        // Returns the shared default; every builder built without a style uses this one instance.
        return d;
    }
    
    //-----------------------------------------------------------------------
    /**
     * <p>Append to the <code>toString</code> an <code>int</code>
     * value.</p>
     *
     * @param value   the value to add to the <code>toString</code>
     * @return <code>this</code>
     */
    public a_2 a(final int value) {
        // The field name is passed as null, so rendering the value without a name is left to the
        // style.
        c.b(a, null, value);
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
    public a_2 b(final Object value) {
        // Same as the int overload: null field name, and the last argument is passed as null to
        // c.d.
        c.d(a, null, value, null);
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
    public a_2 c(final String fieldName, final byte value) {
        // Each append method returns this, so calls can be chained. The style alone decides the
        // formatting.
        c.a(a, fieldName, value);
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
    public a_2 d(final String fieldName, final int value) {
        c.b(a, fieldName, value);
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
    public a_2 e(final String fieldName, final long value) {
        c.c(a, fieldName, value);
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
    public a_2 f(final String fieldName, final Object value) {
        c.d(a, fieldName, value, null);
        return this;
    }
    
    //-----------------------------------------------------------------------
    /**
     * <p>Gets the <code>Object</code> being output.</p>
     *
     * @return the object being output.
     */
    public Object h() {
        return b;
    }
    
    //-----------------------------------------------------------------------
    /**
     * <p>Gets the <code>StringBuffer</code> being populated.</p>
     *
     * @return the <code>StringBuffer</code> being populated
     */
    public StringBuffer i() {
        return a;
    }
    
    //-----------------------------------------------------------------------
    /**
     * <p>Gets the <code>b_2</code> being used.</p>
     *
     * @return the <code>b_2</code> being used.
     */
    public b_2 j() {
        return c;
    }
    
    //-----------------------------------------------------------------------
    /**
     * <p>Returns the built <code>toString</code>.</p>
     *
     * @return the <code>String</code> <code>toString</code> of the built
     *   object
     */
    public String toString() {
        if (h() == null) {
            // With no object, only the text from j().a0() is appended.
            i().append(j().a0());
            
        } else {
            // Otherwise c.D receives the buffer and the object being output.
            c.D(i(), h());
            
        }
        // Every call appends once more to the same buffer before returning its whole content, so
        // repeated calls do not return the same text.
        return i().toString();
    }
}
