// Stand-in for com.google.gson.annotations.Expose under the package name annotations (Gson): the tc.o_2 stand-in's Gson reads only fields carrying it.
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Expose {
}
