// Stand-in for okhttp3.OkHttpClient under its obfuscated name nb.b0_2 (OkHttp): z = newBuilder; a_2 = Builder with c = connectTimeout, H = readTimeout, I = writeTimeout, a = addInterceptor, b = build. Hands on to the real OkHttp 4.12.
package nb;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class b0_2 {
    private final OkHttpClient client;

    b0_2(OkHttpClient client) {
        this.client = client;
    }

    /** The real client the calls go through. */
    public OkHttpClient client() {
        return client;
    }

    public a_2 z() {
        return new a_2(client.newBuilder());
    }

    public static final class a_2 {
        private final OkHttpClient.Builder builder;

        public a_2() {
            this(new OkHttpClient.Builder());
        }

        a_2(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        public a_2 c(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public a_2 H(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public a_2 I(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public a_2 a(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        public b0_2 b() {
            return new b0_2(builder.build());
        }
    }
}
