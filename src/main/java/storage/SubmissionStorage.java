/*
 * Builds the path submissions/<id> in the app's storage directory; StorageDirs creates the parent,
 * but the id folder itself is only named here.
 */
package storage;

import java.io.File;

import app.resources.AppContextHolder;

/**
 * The folder of one submission's images: submissions/&lt;id&gt; in the app's storage.
 */
public final class SubmissionStorage {
    private SubmissionStorage() {
    }

    public static File getSubmissionDir(String id) {
        File parent = StorageDirs.getDir(AppContextHolder.getContext(), "submissions");
        return parent != null ? new File(parent, id) : null;
    }
}
