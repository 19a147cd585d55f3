// Stand-in for retrofit2.http.Part under its obfuscated name wc.q_2 (Retrofit): read by the tc.o_2 stand-in.
package wc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.PARAMETER})
public @interface q_2 {

}
