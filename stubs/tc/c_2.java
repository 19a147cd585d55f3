// Stand-in for retrofit2.CallAdapter under its obfuscated name tc.c_2 (Retrofit): a = adapt, b = responseType; a_2 = CallAdapter.Factory with a = get.
package tc;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface c_2<R, T> {
    T a(b_2<R> call);

    Type b();

    abstract class a_2 {
        public abstract c_2<?, ?> a(Type returnType, Annotation[] annotations, o_2 retrofit);
    }
}
