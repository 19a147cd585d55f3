/*
 * Pairs a library name with a version string. create is the only way to build one, and both fields
 * must be non-null. Equality and hashing use both fields. toString gives "name/version", for
 * example "lib/2" for name "lib" and version "2".
 */
package app.component;

/**
 * A library name with its version. Equal when both are equal; nulls are rejected.
 */
public final class LibraryVersion {

    private final String libraryName;
    private final String version;

    private LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.libraryName = libraryName;
        this.version = version;
    }

    public static LibraryVersion create(String libraryName, String version) {
        return new LibraryVersion(libraryName, version);
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion that = (LibraryVersion) o;
        return libraryName.equals(that.libraryName) && version.equals(that.version);
    }

    @Override
    public int hashCode() {
        // Multiplying the name's hash by 31 keeps the fields' roles apart, so name "a" with
        // version "b" usually hashes differently from name "b" with version "a".
        return libraryName.hashCode() * 31 + version.hashCode();
    }

    @Override
    public String toString() {
        return libraryName + "/" + version;
    }
}
