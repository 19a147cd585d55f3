package app.common;

import n5.d_2;

public class TypeTokenFactory {
    /**
     * Each call hands d_2.j a new anonymous ComponentMarker subclass instance.
     */
    public static d_2<?> typeToken() {
        return d_2.j(new ComponentMarker(){}, ComponentMarker.class);
    }
}
