package app.mainthread;

/**
 * The main-thread scheduler under its real name (the one t9.a_2.a() hands on to).
 */
public final class AndroidSchedulers {
    private AndroidSchedulers() {
    }

    public static io.reactivex.Scheduler mainThread() {
        return t9.a_2.a();
    }
}
