// Stand-in for com.google.gson.annotations.SerializedName under the package name annotations (Gson): the JSON name of a field and its alternates, honoured by the tc.o_2 stand-in's Gson.
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializedName {
    String value();

    String[] alternate() default {};
}
