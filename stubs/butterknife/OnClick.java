// Stand-in for butterknife.OnClick (Butter Knife): marks a click handler wired by the _ViewBinding class.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnClick {
    /**
     * Butter Knife's default is a single View.NO_ID, here an empty array.
     */
    int[] value() default {};
}
