// Stand-in for retrofit2.Response under its obfuscated name tc.n_2 (Retrofit): b = code, e = message, f = raw (o0 = request, whose i = url), plus the decoded body.
package tc;

import okhttp3.HttpUrl;

public final class n_2<T> {
    private final int code;
    private final String message;
    private final HttpUrl url;
    private final T body;
    private final String errorBody;

    n_2(int code, String message, HttpUrl url, T body, String errorBody) {
        this.code = code;
        this.message = message;
        this.url = url;
        this.body = body;
        this.errorBody = errorBody;
    }

    public int b() {
        return code;
    }

    public String e() {
        return message;
    }

    public Raw f() {
        return new Raw();
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public T body() {
        return body;
    }

    public String errorBody() {
        return errorBody;
    }

    /** The raw OkHttp response: o0 = request. */
    public final class Raw {
        public RawRequest o0() {
            return new RawRequest();
        }
    }

    /** The raw OkHttp request: i = url. */
    public final class RawRequest {
        public HttpUrl i() {
            return url;
        }
    }
}
