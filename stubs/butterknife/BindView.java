// Stand-in for butterknife.BindView (Butter Knife): marks a field bound by the generated _ViewBinding class.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    /**
     * Butter Knife gives value no default, so the id must be written; the stub's -1 default lets
     * it be left out.
     */
    int value() default -1;
}
