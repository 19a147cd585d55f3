package app.common;

public interface StringSource {
    /**
     * Implementations return the String value wrapped in l4.g_2.
     */
    l4.g_2<String> load();
}
