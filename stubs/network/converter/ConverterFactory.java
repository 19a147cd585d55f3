// Stand-in for retrofit2.converter.gson.GsonConverterFactory under the name network.converter.ConverterFactory: create(gson) gives tc.o_2 the Gson that writes request bodies and reads answers.
package network.converter;

public final class ConverterFactory {
    private final com.google.gson.Gson gson;

    private ConverterFactory(com.google.gson.Gson gson) {
        this.gson = gson;
    }

    public static ConverterFactory create(com.google.gson.Gson gson) {
        return new ConverterFactory(gson);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public Object fromJson(String json, Class<?> type) {
        return gson.fromJson(new java.io.StringReader(json), type);
    }
}
