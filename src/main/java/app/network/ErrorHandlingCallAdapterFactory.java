package app.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import tc.b_2;
import tc.n_2;
import tc.o_2;

import uc.h_2;

public class ErrorHandlingCallAdapterFactory extends tc.c_2.a_2 {

    private final h_2 rxJavaCallAdapterFactory = h_2.d();

    private ErrorHandlingCallAdapterFactory() {

    }

    public static tc.c_2.a_2 create() {
        return new ErrorHandlingCallAdapterFactory();
    }

    @Override
    public tc.c_2<?, ?> a(Type type, Annotation[] annotations, o_2 retrofit) {
        // Every return type is accepted. The delegate adapter is looked up for the same type and
        // annotations, and this wrapper changes only how errors are reported.
        return new ErrorHandlingCallAdapter<>(retrofit, rxJavaCallAdapterFactory.a(type, annotations, retrofit));
    }

    private static class ErrorHandlingCallAdapter<R> implements tc.c_2<R, Observable<R>> {

        private final o_2 retrofit;
        private final tc.c_2<R, ?> delegate;

        public ErrorHandlingCallAdapter(o_2 retrofit, tc.c_2<R, ?> delegate) {
            this.retrofit = retrofit;
            this.delegate = delegate;
        }

        private ApiException toApiException(Throwable throwable) {
            // HTTP failures are checked first, because they carry a response whose request URL is
            // recorded.
            if (throwable instanceof tc.h_2) {
                n_2 response = ((tc.h_2) throwable).c();

                return ApiException.fromHttp(response.f().o0().i().toString(), response, retrofit);
            }

            // An IOException becomes a NETWORK error. Everything else becomes UNEXPECTED.
            if (throwable instanceof IOException) {
                return ApiException.fromNetwork((IOException) throwable);
            }

            return ApiException.fromUnexpected(throwable);
        }

        private ObservableSource toErrorResponse(Throwable throwable) {
            return Observable.error(toApiException(throwable));
        }

        @Override
        public Type b() {
            // Reports the delegate's response type, so the body is converted as it would be
            // without this wrapper.
            return delegate.b();
        }

        @Override
        public Observable<R> a(b_2<R> call) {
            // Every error from the delegate is replaced with one built from an ApiException.
            return ((Observable) delegate.a(call)).onErrorResumeNext((Function<Throwable, ObservableSource>) this::toErrorResponse);
        }
    }

}
