package app.common;

import com.google.firebase.components.Component;

public class TypeTokenFactory {
    /**
     * Each call hands Component.of a new anonymous ComponentMarker subclass instance.
     */
    public static Component<?> typeToken() {
        return Component.of(new ComponentMarker(){}, ComponentMarker.class);
    }
}
