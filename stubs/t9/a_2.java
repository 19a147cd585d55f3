// Stand-in for io.reactivex.android.schedulers.AndroidSchedulers (RxAndroid 2): obfuscated t9.a_2, a = mainThread: a Scheduler that posts its work to a Handler on the main Looper.
package t9;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Scheduler;

import java.util.concurrent.Executor;

public final class a_2 {
    private a_2() {
    }

    /** Obfuscated name of mainThread(). */
    public static Scheduler a() {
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
