/*
 * Wraps the adapters from Retrofit's RxJava2 call adapter factory so that errors reaching an
 * Observable subscriber are converted into ApiException. For each return type the factory asks the
 * RxJava2 factory for an adapter and wraps it; the wrapper reports the delegate's response type
 * and, on adapt, attaches an error handler that maps HttpException to the HTTP kind with the
 * request URL, IOException to the network kind, and anything else to the unexpected kind.
 */
package app.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;


public class ErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();

    private ErrorHandlingCallAdapterFactory() {

    }

    public static CallAdapter.Factory create() {
        return new ErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ErrorHandlingCallAdapter<>(retrofit, rxJavaCallAdapterFactory.get(type, annotations, retrofit));
    }

    private static class ErrorHandlingCallAdapter<R> implements CallAdapter<R, Observable<R>> {

        private final Retrofit retrofit;
        private final CallAdapter<R, ?> delegate;

        public ErrorHandlingCallAdapter(Retrofit retrofit, CallAdapter<R, ?> delegate) {
            this.retrofit = retrofit;
            this.delegate = delegate;
        }

        /**
         * HttpException is checked first; its URL comes from the raw OkHttp request behind the
         * response.
         */
        private ApiException toApiException(Throwable throwable) {
            if (throwable instanceof HttpException) {
                Response response = ((HttpException) throwable).response();

                return ApiException.fromHttp(response.raw().request().url().toString(), response, retrofit);
            }

            if (throwable instanceof IOException) {
                return ApiException.fromNetwork((IOException) throwable);
            }

            return ApiException.fromUnexpected(throwable);
        }

        private ObservableSource toErrorResponse(Throwable throwable) {
            return Observable.error(toApiException(throwable));
        }

        @Override
        public Type responseType() {
            return delegate.responseType();
        }

        @Override
        public Observable<R> adapt(Call<R> call) {
            // The cast assumes the delegate yields an Observable; any error is replaced by a
            // failing Observable carrying the mapped ApiException instead of the original
            // throwable.
            return ((Observable) delegate.adapt(call)).onErrorResumeNext((Function<Throwable, ObservableSource>) this::toErrorResponse);
        }
    }

}
