package util;

/**
 * Simple port of common IO commons FilenameUtils methods
 */
public class PathUtils {
    /**
     * Join two elements of a path using standard separator.
     * @param  path  left path element
     * @param  element  right path element
     * @return a combined path
     */
    public static String joinPath(String path, String element) {
        // Always uses '/' whatever the platform, with no de-duplication: joinPath("a/", "b") gives
        // "a//b".
        return path.concat("/" ).concat(element);
    }

    /**
     * Gets the name minus the path and extension from a given filename.
     *
     * @param target the filename to query, null returns null
     * @return the name of the file without the path, or an empty string if none exists
     */
    public static String getBaseName(String target) {
        return removeExtension(getFileName(target));
    }

    /**
     * Gets the extension of a filename.
     *
     * @param target the filename to query, null returns null
     * @return the extension of the file or an empty string if none exists
     */
    public static String getExtension(String target) {
        if (target == null) {
            return null;
        } else {
            int index = indexOfExtension(target);
            // Takes what follows the last dot: "x.tar.gz" gives "gz", and "x." gives "".
            return index != -1 ? target.substring(index + 1) : "";
        }
    }

    /**
     * Gets the name minus the path from a given filename.
     *
     * @param target the filename to query, null returns null
     * @return the name of the file without the path, or an empty string if none exists
     */
    public static String getFileName(String target) {

        if (target == null) {
            return null;
        } else {
            // "a/b/c.txt" gives "c.txt". With no '/' the index is -1 and the whole string is
            // returned. A trailing '/' gives "".
            return target.substring(indexOfSeparator(target) + 1);
        }
    }

    /**
     * Gets the position of the last extension separator character.
     *
     * @param target the filename to query, null returns -1
     * @return the index of the last extension separator character, or -1 if none exists
     */
    public static int indexOfExtension(String target) {
        if (target == null) {
            return -1;
        } else {
            // A dot before the last '/' belongs to a directory, so "a.b/c" gives -1 while "a/b.c"
            // gives 3.
            int extensionPos = target.lastIndexOf('.');
            int lastSeparator = indexOfSeparator(target);
            return lastSeparator > extensionPos ? -1 : extensionPos;
        }
    }

    /**
     * Gets the position of the last Unix separator character.
     *
     * @param target the filename to query, null returns -1
     * @return the index of the last unix separator character, or -1 if none exists
     */
    public static int indexOfSeparator(String target) {
        return target == null ? -1 : target.lastIndexOf('/');
    }

    /**
     * Removes the extension from a filename.
     *
     * @param target the filename to query, null returns null
     * @return the filename minus the extension, null if path null
     */
    public static String removeExtension(String target) {
        if (target == null) {
            return null;
        } else {
            int index = indexOfExtension(target);
            // Only the last extension is removed: "x.tar.gz" gives "x.tar".
            return index == -1 ? target : target.substring(0, index);
        }
    }
}
