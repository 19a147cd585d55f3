package app.json;

import a6.i_2;
import a6.j_2;
import a6.k_2;
import a6.p_2;
import a6.q_2;
import a6.r_2;

import gc.b_2;

import java.lang.reflect.Type;

import kc.c_2;
import timber.log.Timber;

public class DateAdapter implements r_2<b_2>, j_2<b_2> {
    private final kc.b_2 dateFormatter;

    private DateAdapter() {
        // One formatter built by combining two; parsing and printing both use it.
        dateFormatter = new c_2()
                .c(
                        new c_2()
                                .a(kc.j_2.b())
                                .e0(),
                        new c_2()
                                .a(kc.j_2.c())
                                .d0())
                .c0();
    }

    public static DateAdapter create() {
        return new DateAdapter();
    }

    @Override
    public b_2 a(k_2 json, Type type, i_2 context){
        b_2 date = null;
        // Any failure, including a non-string element, is logged and becomes b_2(0L) instead of
        // propagating.
        try {
            String s = json.i();
            date = dateFormatter.d(s);
        } catch (Exception e) {
            Timber.e(e, "error parsing date: %s", e.getMessage());
            date = new b_2(0L);
        }
        return date;
    }

    @Override
    public k_2 b(b_2 date, Type type, q_2 context) {
        // Written strings come from the same formatter that parses them.
        String s = dateFormatter.f(date);
        return new p_2(s);
    }
}
