/*
 * Value object around one path string; equality, hash and text all come from that path alone.
 */
package expansion;

/**
 * Glide model for an image stored in the expansion zip, named by its path inside the zip. Two
 * models with the same path are the same image (equals/hashCode), so Glide's caches reuse it.
 */
public class ExpansionUri {

    private final String path;

    public ExpansionUri(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also accepts subclasses and is false for null, so equals(null) returns false.
        if (!(o instanceof ExpansionUri)) {
            return false;
        }
        String other = ((ExpansionUri) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        // A null path hashes to 0, which matches equals treating two null paths as equal.
        return path != null ? path.hashCode() : 0;
    }

    @Override
    public String toString() {
        return path;
    }
}
