/*
 * Resolves a named directory under the app's files directories. It prefers external storage and
 * falls back to internal storage when getExternalFilesDir returns null. getDir, getDirectory and
 * getStorageDir all end in getExternalDir. Every path passes through ensure, which creates the
 * directory tree when it is not yet a directory.
 */
package storage;

import android.content.Context;

import java.io.File;

/**
 * The app's storage directories, one sub-directory per use ("images", "submissions",
 * "ImageAI"...). Each is created if missing. The one class for every package that names it
 * (storage, platform, support, app.storage).
 */
public class StorageDirs {

    /**
     * name under the app's external files directory, or under the internal one when there is no
     * external storage.
     */
    public static File getExternalDir(Context context, String name) {
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when shared storage is unavailable; the same name is then
        // made under the internal files directory instead.
        if (root == null) {
            return getInternalDir(context, name);
        }
        return ensure(new File(root, name));
    }

    /**
     * name under the app's internal files directory.
     */
    public static File getInternalDir(Context context, String name) {
        return ensure(new File(context.getFilesDir(), name));
    }

    /**
     * The app's own storage directory called name (external when available).
     */
    public static File getDir(Context context, String name) {
        return getExternalDir(context, name);
    }

    /**
     * Same as getDir.
     */
    public static File getDirectory(Context context, String name) {
        return getDir(context, name);
    }

    /**
     * Same as getDir.
     */
    public static File getStorageDir(Context context, String name) {
        return getDir(context, name);
    }

    private static File ensure(File dir) {
        if (!dir.isDirectory()) {
            // mkdirs creates missing parents too; the File is returned whether or not creation
            // succeeded.
            dir.mkdirs();
        }
        return dir;
    }
}
