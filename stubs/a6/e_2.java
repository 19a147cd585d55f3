// Stand-in for Gson (obfuscated as a6.e_2): h = fromJson(Reader, Class), p = toJson(Object).
// Hands on to com.google.gson.Gson.
package a6;

import com.google.gson.Gson;

import java.io.Reader;

public class e_2 {
    private final Gson gson;

    e_2(Gson gson) {
        this.gson = gson;
    }

    public <T> T h(Reader reader, Class<T> type) {
        return gson.fromJson(reader, type);
    }

    public String p(Object src) {
        return gson.toJson(src);
    }
}
