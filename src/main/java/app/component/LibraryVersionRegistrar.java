/*
 * Keeps one process-wide set of LibraryVersion values in a singleton created when the class loads,
 * and gives callers snapshots of it rather than the live set.
 */
package app.component;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The one registry of library versions known to the whole process.
 */
public final class LibraryVersionRegistrar {

    private static final LibraryVersionRegistrar INSTANCE = new LibraryVersionRegistrar();

    private final Set<LibraryVersion> versions = new HashSet<>();

    private LibraryVersionRegistrar() {
    }

    public static LibraryVersionRegistrar getInstance() {
        return INSTANCE;
    }

    /**
     * A copy of the versions registered so far.
     */
    public Set<LibraryVersion> getRegisteredVersions() {
        // The copy is made while holding the set's monitor, so it cannot interleave with other
        // code that changes the set under the same monitor. The returned view is unmodifiable and
        // does not reflect later changes.
        synchronized (versions) {
            return Collections.unmodifiableSet(new HashSet<>(versions));
        }
    }
}
