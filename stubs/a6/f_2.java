// Stand-in for GsonBuilder (obfuscated as a6.f_2): e = setFieldNamingPolicy, c = serializeNulls,
// d = registerTypeAdapter, b = create. Hands on to com.google.gson.GsonBuilder.
package a6;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class f_2 {
    private final GsonBuilder builder = new GsonBuilder();

    public f_2 e(c_2 policy) {
        builder.setFieldNamingPolicy(policy.policy);
        return this;
    }

    public f_2 c() {
        builder.serializeNulls();
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public f_2 d(Type type, Object adapter) {
        if (adapter instanceof r_2) {
            r_2 serializer = (r_2) adapter;
            builder.registerTypeAdapter(type, (JsonSerializer<Object>) (src, t, ctx) ->
                    serializer.b(src, t, new q_2() { }).element);
        }
        if (adapter instanceof j_2) {
            j_2 deserializer = (j_2) adapter;
            builder.registerTypeAdapter(type, (JsonDeserializer<Object>) (json, t, ctx) ->
                    deserializer.a(new k_2(json), t, new i_2() { }));
        }
        if (!(adapter instanceof r_2) && !(adapter instanceof j_2)) {
            builder.registerTypeAdapter(type, adapter);
        }
        return this;
    }

    public e_2 b() {
        return new e_2(builder.create());
    }
}
