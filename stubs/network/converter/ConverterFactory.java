// Stand-in for retrofit2.converter.gson.GsonConverterFactory under the name network.converter.ConverterFactory: create(gson) gives tc.o_2 the Gson (a6.e_2) that writes request bodies and reads answers.
package network.converter;

public final class ConverterFactory {
    private final a6.e_2 gson;

    private ConverterFactory(a6.e_2 gson) {
        this.gson = gson;
    }

    public static ConverterFactory create(a6.e_2 gson) {
        return new ConverterFactory(gson);
    }

    public String toJson(Object value) {
        return gson.p(value);
    }

    public Object fromJson(String json, Class<?> type) {
        return gson.h(new java.io.StringReader(json), type);
    }
}
