// Stand-in for retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory under its obfuscated name uc.h_2: d = create, a = get; an io.reactivex.Observable return type gets an adapter that runs the call when subscribed and emits the body, or fails with tc.h_2 (HttpException) for a non-2xx answer.
package uc;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import tc.b_2;
import tc.c_2;
import tc.n_2;
import tc.o_2;

public final class h_2 extends c_2.a_2 {
    private h_2() {
    }

    public static h_2 d() {
        return new h_2();
    }

    @Override
    public c_2<?, ?> a(Type returnType, Annotation[] annotations, o_2 retrofit) {
        if (!(returnType instanceof ParameterizedType)
                || ((ParameterizedType) returnType).getRawType() != io.reactivex.Observable.class) {
            return null;
        }
        Type responseType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        return new c_2<Object, io.reactivex.Observable<Object>>() {
            @Override
            public io.reactivex.Observable<Object> a(b_2<Object> call) {
                return io.reactivex.Observable.fromCallable(() -> {
                    n_2<Object> response = call.execute();
                    if (!response.isSuccessful()) {
                        throw new tc.h_2(response);
                    }
                    return response.body();
                });
            }

            @Override
            public Type b() {
                return responseType;
            }
        };
    }
}
