package app.schedulers;

/**
 * The io scheduler under its real name (the one ka.a_2.b() hands on to).
 */
public final class Schedulers {
    private Schedulers() {
    }

    public static io.reactivex.Scheduler io() {
        return ka.a_2.b().rx();
    }
}
