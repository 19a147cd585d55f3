/*
 * Builds Firebase components that provide a LibraryVersion, either holding a fixed name and
 * version or contributing to a set with a version read from the Android Context once the container
 * supplies it.
 */
package app.component;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class VersionComponents {

    public static Component<?> fromNameAndVersion(String name, String version){
        return Component.of(LibraryVersion.create(name, version), LibraryVersion.class);
    }

    /**
     * The required Context dependency is what the factory later fetches from the container and
     * hands to the extractor, so the extractor never sees a context the container did not provide.
     */
    public static Component<?> fromContext(String name, VersionExtractor<Context> versionExtractor){
        return Component.intoSetBuilder(LibraryVersion.class)
                .add(Dependency.required(Context.class))
                .factory(container -> createFromContext(name, versionExtractor, container))
                .build();
    }

    private static LibraryVersion createFromContext(String name, VersionExtractor versionExtractor, ComponentContainer container){
        return LibraryVersion.create(name, versionExtractor.extract(container.get(Context.class)));
    }

    public interface VersionExtractor<T> {
        String extract(T input);
    }

}
