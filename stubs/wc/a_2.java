// Stand-in for retrofit2.http.Body under its obfuscated name wc.a_2 (Retrofit): read by the tc.o_2 stand-in (the argument is written as JSON by the converter).
package wc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface a_2 {
}
