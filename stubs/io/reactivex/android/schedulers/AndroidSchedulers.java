// Stand-in for io.reactivex.android.schedulers.AndroidSchedulers (RxAndroid 2): mainThread() is a Scheduler that posts its work to a Handler on the main Looper.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

public final class AndroidSchedulers {
    private AndroidSchedulers() {
    }

    /**
     * Builds a new Scheduler on each call, unlike RxAndroid, which returns one shared main-thread
     * scheduler.
     */
    public static Scheduler mainThread() {
        final Handler handler = new Handler(Looper.getMainLooper());
        Executor mainExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
        return Schedulers.from(mainExecutor);
    }
}
