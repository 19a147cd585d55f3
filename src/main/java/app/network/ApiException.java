package app.network;

import java.io.IOException;

import tc.n_2;
import tc.o_2;

public class ApiException extends RuntimeException {

    private final String url;
    private final n_2 response;
    private final o_2 retrofit;
    private final Kind kind;

    /**
     * url, response and retrofit are set only for HTTP errors. Network and unexpected errors leave
     * them null.
     */
    ApiException(String message, String url, n_2 response, Kind kind, Throwable exception, o_2 retrofit) {
        super(message, exception);

        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    public static ApiException fromHttp(String url, n_2 response, o_2 retrofit) {
        String message = response.b() + " " + response.e();
        return new ApiException(message, url, response, Kind.HTTP, null, retrofit);
    }

    /**
     * getMessage may return null, and then the exception has no message either.
     */
    public static ApiException fromNetwork(IOException exception) {
        return new ApiException(exception.getMessage(), null, null, Kind.NETWORK, exception,
                null);
    }

    public static ApiException fromUnexpected(Throwable error) {
        return new ApiException(error.getMessage(), null, null, Kind.UNEXPECTED, error, null);
    }

    public enum Kind {
        NETWORK,
        HTTP,
        UNEXPECTED
    }

}
