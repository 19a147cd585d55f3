package app.component;

import android.content.Context;

import n5.r_2;

public class VersionComponents {

    /**
     * The version is fixed when this is called. fromContext reads it from the container's Context
     * instead.
     */
    public static n5.d_2<?> fromNameAndVersion(String name, String version){
        return n5.d_2.j(LibraryVersion.create(name, version), LibraryVersion.class);
    }

    /**
     * The version is computed only when the container creates the component, so it can depend on
     * the running app's Context.
     */
    public static n5.d_2<?> fromContext(String name, VersionExtractor<Context> versionExtractor){
        return n5.d_2.k(LibraryVersion.class)
                .b(r_2.h(Context.class))
                .e(container -> createFromContext(name, versionExtractor, container))
                .c();
    }

    private static LibraryVersion createFromContext(String name, VersionExtractor versionExtractor, n5.e_2 container){
        return LibraryVersion.create(name, versionExtractor.extract(container.a(Context.class)));
    }

    public interface VersionExtractor<T> {
        String extract(T input);
    }

}
