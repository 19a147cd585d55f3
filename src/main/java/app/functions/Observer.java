package app.functions;

/**
 * Receives each value.
 *
 * @param <T> the value type
 */
public interface Observer<T> {

    void accept(T t);
}
