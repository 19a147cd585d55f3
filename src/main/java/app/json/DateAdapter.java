package app.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import gc.b_2;

import java.lang.reflect.Type;

import kc.c_2;
import timber.log.Timber;

public class DateAdapter implements JsonSerializer<b_2>, JsonDeserializer<b_2> {
    private final kc.b_2 dateFormatter;

    private DateAdapter() {
        // One formatter built by combining two; parsing and printing both use it.
        dateFormatter = new c_2()
                .c(
                        new c_2()
                                .a(kc.j_2.b())
                                .e0(),
                        new c_2()
                                .a(kc.j_2.c())
                                .d0())
                .c0();
    }

    public static DateAdapter create() {
        return new DateAdapter();
    }

    @Override
    public b_2 deserialize(JsonElement json, Type type, JsonDeserializationContext context){
        b_2 date = null;
        // Any failure, including a non-string element, is logged and becomes b_2(0L) instead of
        // propagating.
        try {
            String s = json.getAsString();
            date = dateFormatter.d(s);
        } catch (Exception e) {
            Timber.e(e, "error parsing date: %s", e.getMessage());
            date = new b_2(0L);
        }
        return date;
    }

    @Override
    public JsonElement serialize(b_2 date, Type type, JsonSerializationContext context) {
        // Written strings come from the same formatter that parses them.
        String s = dateFormatter.f(date);
        return new JsonPrimitive(s);
    }
}
