// Stand-in for retrofit2.Retrofit under its obfuscated name tc.o_2 (Retrofit): d(service) = create builds a java.lang.reflect.Proxy that reads the wc.* annotations (@POST with {path} values, @Multipart with @Part bodies), sends the call with real OkHttp and reads the JSON answer with Gson (fields marked @Expose, named by @SerializedName and its alternates, else lower_case_with_underscores) into an io.reactivex.Observable; a non-2xx answer is an IOException. With call adapter factories (a) the call goes as a tc.b_2 Call to the first factory that takes the return type, a @Body (wc.a_2) argument is written and the answer read by the converter factory (b); g = client. b_2 = Builder: c = baseUrl, e = build.
package tc;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class o_2 {
    private final String baseUrl;
    private final OkHttpClient client;
    private final java.util.List<c_2.a_2> adapterFactories;
    private final network.converter.ConverterFactory converter;
    private final Gson gson = new GsonBuilder()
            .addDeserializationExclusionStrategy(new com.google.gson.ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(com.google.gson.FieldAttributes f) {
                    return f.getAnnotation(com.google.gson.annotations.Expose.class) == null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .setFieldNamingStrategy(f -> {
                com.google.gson.annotations.SerializedName name = f.getAnnotation(com.google.gson.annotations.SerializedName.class);
                return name != null ? name.value() : FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES.translateName(f);
            })
            .create();

    private o_2(String baseUrl, OkHttpClient client, java.util.List<c_2.a_2> adapterFactories,
                network.converter.ConverterFactory converter) {
        this.baseUrl = baseUrl;
        this.client = client;
        this.adapterFactories = adapterFactories;
        this.converter = converter;
    }

    /** Obfuscated name of create(Class). */
    @SuppressWarnings("unchecked")
    public <T> T d(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    if (!adapterFactories.isEmpty()) {
                        return adapt(method, args);
                    }
                    return io.reactivex.Observable.fromCallable(() -> call(method, args));
                });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object adapt(Method method, Object[] args) {
        for (c_2.a_2 factory : adapterFactories) {
            c_2 adapter = factory.a(method.getGenericReturnType(), method.getAnnotations(), this);
            if (adapter != null) {
                Type responseType = adapter.b();
                return adapter.a(() -> execute(method, args, responseType));
            }
        }
        throw new IllegalArgumentException("No call adapter for " + method.getGenericReturnType());
    }

    private n_2<Object> execute(Method method, Object[] args, Type responseType) throws IOException {
        Request request = buildRequest(method, args);
        try (Response response = client.newCall(request).execute()) {
            String text = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                return new n_2<>(response.code(), response.message(), request.url(), null, text);
            }
            Object body = converter != null
                    ? converter.fromJson(text, (Class<?>) (responseType instanceof ParameterizedType
                            ? ((ParameterizedType) responseType).getRawType() : responseType))
                    : gson.fromJson(text, responseType);
            return new n_2<>(response.code(), response.message(), request.url(), body, null);
        }
    }

    private Request buildRequest(Method method, Object[] args) {
        wc.o_2 post = method.getAnnotation(wc.o_2.class);
        if (post == null) {
            throw new IllegalArgumentException("No HTTP method on " + method);
        }
        String path = post.value();
        MultipartBody.Builder multipart = method.getAnnotation(wc.l_2.class) != null
                ? new MultipartBody.Builder().setType(MultipartBody.FORM) : null;
        RequestBody body = null;
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        for (int i = 0; i < parameterAnnotations.length; i++) {
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof wc.s_2) {
                    path = path.replace("{" + ((wc.s_2) annotation).value() + "}", String.valueOf(args[i]));
                } else if (annotation instanceof wc.q_2 && multipart != null && args[i] != null) {
                    multipart.addPart((MultipartBody.Part) args[i]);
                } else if (annotation instanceof wc.a_2) {
                    String json = converter != null ? converter.toJson(args[i]) : gson.toJson(args[i]);
                    body = RequestBody.create(json, okhttp3.MediaType.get("application/json; charset=utf-8"));
                }
            }
        }
        if (multipart != null) {
            body = multipart.build();
        } else if (body == null) {
            body = RequestBody.create(new byte[0], null);
        }
        return new Request.Builder().url(baseUrl + path).post(body).build();
    }

    private Object call(Method method, Object[] args) throws IOException {
        wc.o_2 post = method.getAnnotation(wc.o_2.class);
        if (post == null) {
            throw new IllegalArgumentException("No HTTP method on " + method);
        }
        String path = post.value();
        MultipartBody.Builder multipart = method.getAnnotation(wc.l_2.class) != null
                ? new MultipartBody.Builder().setType(MultipartBody.FORM) : null;
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        for (int i = 0; i < parameterAnnotations.length; i++) {
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof wc.s_2) {
                    path = path.replace("{" + ((wc.s_2) annotation).value() + "}", String.valueOf(args[i]));
                } else if (annotation instanceof wc.q_2 && multipart != null && args[i] != null) {
                    multipart.addPart((MultipartBody.Part) args[i]);
                }
            }
        }
        RequestBody body = multipart != null ? multipart.build() : RequestBody.create(new byte[0], null);
        Request request = new Request.Builder().url(baseUrl + path).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            String text = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message() + ": " + text);
            }
            Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
            learnTypes(type);
            return gson.fromJson(withPrimaryNames(JsonParser.parseString(text)), type);
        }
    }

    /** Renames keys given under a SerializedName alternate to the primary name. */
    private static JsonElement withPrimaryNames(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                withPrimaryNames(item);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (String key : new java.util.ArrayList<>(object.keySet())) {
                String primary = ALTERNATES.get(key);
                if (primary != null && !object.has(primary)) {
                    object.add(primary, object.remove(key));
                }
            }
        }
        return element;
    }

    private static final java.util.Map<String, String> ALTERNATES = new java.util.concurrent.ConcurrentHashMap<>();

    private static void learnTypes(Type type) {
        if (type instanceof ParameterizedType) {
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                learnTypes(argument);
            }
        } else if (type instanceof Class) {
            learn((Class<?>) type);
        }
    }

    /** Learns the alternate names of a model class's fields. */
    private static void learn(Class<?> model) {
        for (Field field : model.getDeclaredFields()) {
            com.google.gson.annotations.SerializedName name = field.getAnnotation(com.google.gson.annotations.SerializedName.class);
            if (name != null) {
                for (String alternate : name.alternate()) {
                    ALTERNATES.put(alternate, name.value());
                }
            }
        }
    }

    public static final class b_2 {
        private String baseUrl;
        private OkHttpClient client;
        private final java.util.List<c_2.a_2> adapterFactories = new java.util.ArrayList<>();
        private network.converter.ConverterFactory converter;

        /** Obfuscated name of client(OkHttpClient). */
        public b_2 g(OkHttpClient client) {
            this.client = client;
            return this;
        }

        /** Obfuscated name of addCallAdapterFactory(CallAdapter.Factory). */
        public b_2 a(c_2.a_2 factory) {
            adapterFactories.add(factory);
            return this;
        }

        /** Obfuscated name of addConverterFactory(Converter.Factory). */
        public b_2 b(network.converter.ConverterFactory factory) {
            this.converter = factory;
            return this;
        }

        /** Obfuscated name of baseUrl(String). */
        public b_2 c(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** Obfuscated name of build(). */
        public o_2 e() {
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            return new o_2(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/",
                    client != null ? client : new OkHttpClient(), adapterFactories, converter);
        }
    }
}
