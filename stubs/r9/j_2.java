// Stand-in for io.reactivex.Scheduler (RxJava 2): obfuscated r9.j_2, b = scheduleDirect; hands on to a real Scheduler (rx()).
package r9;

import io.reactivex.Scheduler;

import u9.b_2;

public class j_2 {
    private final Scheduler scheduler;

    public j_2(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /** The real Scheduler behind this one. */
    public Scheduler rx() {
        return scheduler;
    }

    /** Obfuscated name of scheduleDirect. */
    public b_2 b(Runnable run) {
        return b_2.from(scheduler.scheduleDirect(run));
    }
}
