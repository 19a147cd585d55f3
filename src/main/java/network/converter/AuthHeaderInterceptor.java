/*
 * OkHttp interceptor that puts one fixed header on each outgoing request before it continues down
 * the chain.
 */
package network.converter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds one header (name and value) to every request.
 */
public class AuthHeaderInterceptor implements Interceptor {
    private final String name;
    private final String value;

    public AuthHeaderInterceptor(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Request.Builder.header replaces any header of the same name the request already had,
        // rather than adding a second one.
        return chain.proceed(chain.request().newBuilder().header(name, value).build());
    }
}
