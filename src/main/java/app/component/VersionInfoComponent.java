package app.component;

import java.util.Iterator;
import java.util.Set;

import n5.r_2;

public class VersionInfoComponent implements UserAgentPublisher {
    private final LibraryVersionRegistrar libraryInfo;
    private final String name;

    VersionInfoComponent(Set<LibraryVersion> versions, LibraryVersionRegistrar libraryInfo){
        // The injected set is described once, here. Later changes to that set are not seen.
        this.name = describe(versions);
        this.libraryInfo = libraryInfo;
    }

    public static n5.d_2<UserAgentPublisher> component(){
        return n5.d_2.c(UserAgentPublisher.class)
                .b(r_2.j(LibraryVersion.class))
                .e(VersionInfoComponent::create)
                .c();
    }

    private static UserAgentPublisher create(n5.e_2 container){
        return new VersionInfoComponent(container.d(LibraryVersion.class), LibraryVersionRegistrar.getInstance());
    }

    /**
     * Joins entries as name/version, separated by single spaces with no trailing space. For
     * example, a 1.0 and b 2.0 give "a/1.0 b/2.0". An empty set gives "". The order follows the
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

        // Registered versions are read on every call, so versions registered after construction
        // still appear, after the fixed part.
        if (!this.libraryInfo.getRegisteredVersions().isEmpty()) {
            info = this.name + ' ' + describe(this.libraryInfo.getRegisteredVersions());
        } else {
            info = this.name;
        }

        return info;
    }
}
