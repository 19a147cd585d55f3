// Stand-in for com.google.common.util.concurrent.ListenableFuture under its obfuscated name k5.a_2 (Guava): an already-completed future; e(listener, executor) = addListener runs the listener on the executor.
package k5;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class a_2<V> implements Future<V> {
    private final V value;

    public a_2(V value) {
        this.value = value;
    }

    /** Obfuscated name of addListener(Runnable, Executor). */
    public void e(Runnable listener, Executor executor) {
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public V get() throws java.util.concurrent.ExecutionException, InterruptedException {
        return value;
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws java.util.concurrent.ExecutionException, InterruptedException {
        return value;
    }
}
