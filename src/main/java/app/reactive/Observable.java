/*
 * An abstract root type that only subclasses can construct, through its protected constructor.
 */
package app.reactive;

/**
 * Base of the operators in app.rx. It declares no abstract method, so its final subclasses need
 * none.
 *
 * @param <T> the value type
 */
public abstract class Observable<T> {

    protected Observable() {
    }
}
