// Stand-in for retrofit2.Call under its obfuscated name tc.b_2 (Retrofit): one HTTP call of a service method; execute sends it.
package tc;

import java.io.IOException;

public interface b_2<T> {
    n_2<T> execute() throws IOException;
}
