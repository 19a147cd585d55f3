// Stand-in for okhttp3.logging.HttpLoggingInterceptor under its obfuscated name ac.a_2: d = setLevel; a_3 = Level. BASIC logs the request line and the answer's code and time.
package ac;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class a_2 implements Interceptor {
    private a_3 level = a_3.NONE;

    public a_2 d(a_3 level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == a_3.NONE) {
            return chain.proceed(request);
        }
        Log.i("OkHttp", "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        Log.i("OkHttp", "<-- " + response.code() + " " + request.url() + " ("
                + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }

    public enum a_3 {
        NONE,
        BASIC
    }
}
