/*
 * Computes a value on first access and caches it, using double-checked locking on a volatile
 * field. The sentinel UninitializedValue.INSTANCE marks the not-yet-computed state, and the lock
 * is the supplied object or the instance itself.
 */
package app.util2;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

final class SynchronizedLazyImpl<T> implements Lazy<T>, Serializable {
    
    private Function0<? extends T> initializer;
    private volatile Object value;
    private final Object lock;

    public SynchronizedLazyImpl(Function0<? extends T> initializer, Object lock) {
        super();
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        Object resolvedLock;
        if (lock != null) {
            resolvedLock = lock;
        } else {
            resolvedLock = this;
        }

        this.lock = resolvedLock;
    }

    public SynchronizedLazyImpl(Function0 initializer, Object lock, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask means the lock argument was omitted, so null is passed and the instance
        // becomes its own lock.
        this(initializer, (mask & 2) != 0 ? null : lock);
    }

    @Override
    public boolean isInitialized() {
        return this.value != UninitializedValue.INSTANCE;
    }

    @Override
    public T getValue() {
        Object result = this.value;
        if (result != UninitializedValue.INSTANCE) {
            return (T)result;
        } else {
            Object lock = this.lock;
            synchronized (lock) {
                // Check again under the lock before running the initializer
                result = this.value;
                if (result == UninitializedValue.INSTANCE) {
                    Function0<? extends T> initializer = this.initializer;
                    Intrinsics.checkNotNull(initializer);
                    // If the initializer throws, value keeps the sentinel and the initializer is
                    // kept, so the next call runs it again.
                    result = initializer.invoke();
                    this.value = result;
                    // Dropping the initializer after success lets it and anything it captures be
                    // collected.
                    this.initializer = null;
                }
            }

            return (T)result;
        }
    }

    @Override
    public String toString() {
        // Checking isInitialized first means toString never triggers the initializer.
        return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }

}
