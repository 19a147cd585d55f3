/*
 * Serializes KeyMatcher work on one HandlerThread. run posts a supplier to the worker looper, then
 * posts its result back to the main looper for the consumer. Subclasses implement work, and
 * execute reports it to the BooleanCallback as true, or as false if it threw. Other task classes
 * call run directly with their own result types.
 */
package tasks;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.function.Consumer;
import java.util.function.Supplier;

import app.keymatch.KeyMatcher;
import app.resources.AppContextHolder;
import callbacks.BooleanCallback;
import logging.Logger;

/**
 * Runs KeyMatcher work off the main thread and reports back on it. All key tasks share one worker
 * thread, so they run one at a time in the order they were started: the KeyMatcher is not
 * thread-safe.
 */
public abstract class KeyTask {

    private static HandlerThread workerThread;
    /**
     * Shared by all tasks and created lazily by worker(); a thread that has died is replaced on
     * the next call.
     */
    private static Handler worker;

    private BooleanCallback callback;

    public void setCallback(BooleanCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        run(this::runWork, result -> {
            if (callback != null) {
                callback.onResult(result);
            }
        });
    }

    /** The work, on the worker thread. */
    protected abstract void work() throws Exception;

    private boolean runWork() {
        try {
            work();
            return true;
        } catch (Exception e) {
            Logger.error(e, "%s failed: %s", getClass().getSimpleName(), e.getMessage());
            return false;
        }
    }

    static KeyMatcher keyMatcher() {
        return AppContextHolder.getInstance().getKeyMatcher();
    }

    static <R> void run(Supplier<R> work, Consumer<R> onMainThread) {
        final Handler main = new Handler(Looper.getMainLooper());
        worker().post(() -> {
            final R result = work.get();
            // The result is computed on the worker before the main-thread post, so the consumer
            // always runs after work has finished.
            main.post(() -> onMainThread.accept(result));
        });
    }

    private static synchronized Handler worker() {
        // Synchronized, so two callers racing here cannot start two worker threads and break the
        // one-at-a-time order.
        if (workerThread == null || !workerThread.isAlive()) {
            workerThread = new HandlerThread("key-tasks");
            workerThread.start();
            worker = new Handler(workerThread.getLooper());
        }
        return worker;
    }
}
