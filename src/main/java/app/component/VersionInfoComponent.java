/*
 * Builds a user agent string from library versions. The set of LibraryVersion gathered by the
 * component container is formatted once at construction and cached in name, while versions
 * registered with LibraryVersionRegistrar are read and appended on each getUserAgent call.
 */
package app.component;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class VersionInfoComponent implements UserAgentPublisher {
    private final LibraryVersionRegistrar libraryInfo;
    private final String name;

    VersionInfoComponent(Set<LibraryVersion> versions, LibraryVersionRegistrar libraryInfo){
        this.name = describe(versions);
        this.libraryInfo = libraryInfo;
    }

    public static Component<UserAgentPublisher> component(){
        return Component.builder(UserAgentPublisher.class)
                .add(Dependency.setOf(LibraryVersion.class))
                .factory(VersionInfoComponent::create)
                .build();
    }

    private static UserAgentPublisher create(ComponentContainer container){
        return new VersionInfoComponent(container.setOf(LibraryVersion.class), LibraryVersionRegistrar.getInstance());
    }

    /**
     * Joins entries as name/version separated by single spaces, e.g. {a 1.0, b 2.1} gives a/1.0
     * b/2.1 with no trailing space; an empty set gives an empty string, and order follows the
     * set's iterator.
     */
    private static String describe(Set<LibraryVersion> versions){
        StringBuilder builder = new StringBuilder();
        for(Iterator<LibraryVersion> iter = versions.iterator(); iter.hasNext();){
            LibraryVersion info = iter.next();

            builder.append(info.getLibraryName()).append('/')
                    .append(info.getVersion());

            if(iter.hasNext()){
                builder.append(' ');
            }


        }

        return builder.toString();
    }

    @Override
    public String getUserAgent(){
        String info;

        // The registrar is read on every call, so versions registered after construction still
        // appear; with none registered the result is just the cached part, with no extra space.
        if (!this.libraryInfo.getRegisteredVersions().isEmpty()) {
            info = this.name + ' ' + describe(this.libraryInfo.getRegisteredVersions());
        } else {
            info = this.name;
        }

        return info;
    }
}
