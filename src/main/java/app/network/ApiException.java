/*
 * Unchecked exception that tags a failed call as HTTP, network or unexpected. Only the HTTP
 * factory keeps the URL, response and Retrofit instance; the other two set those to null and keep
 * the original throwable as the cause.
 */
package app.network;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ApiException extends RuntimeException {

    private final String url;
    private final Response response;
    private final Retrofit retrofit;
    private final Kind kind;

    ApiException(String message, String url, Response response, Kind kind, Throwable exception, Retrofit retrofit) {
        super(message, exception);

        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    public static ApiException fromHttp(String url, Response response, Retrofit retrofit) {
        // The message is the status code and reason joined by a space, e.g. code 404 with reason
        // Not Found gives "404 Not Found".
        String message = response.code() + " " + response.message();
        return new ApiException(message, url, response, Kind.HTTP, null, retrofit);
    }

    public static ApiException fromNetwork(IOException exception) {
        return new ApiException(exception.getMessage(), null, null, Kind.NETWORK, exception,
                null);
    }

    public static ApiException fromUnexpected(Throwable error) {
        return new ApiException(error.getMessage(), null, null, Kind.UNEXPECTED, error, null);
    }

    /**
     * Read the kind before using url, response or retrofit, since those are null unless the kind
     * is HTTP.
     */
    public enum Kind {
        NETWORK,
        HTTP,
        UNEXPECTED
    }

}
