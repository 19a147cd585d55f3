// Stand-in for lombok.Data (Project Lombok): the annotation only; no code is generated (the class's accessors are written out by hand).
package lombok;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Takes no staticConstructor element, unlike lombok's.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Data {
}
