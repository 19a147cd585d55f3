/*
 * Gives the folder for a submission's images by handing the call to the storage class, so both
 * always agree.
 */
package core;

import java.io.File;

/**
 * Where the images of a submission are kept: the same folder as storage.SubmissionStorage.
 */
public final class UploadPaths {
    private UploadPaths() {
    }

    public static File forSubmission(String uid) {
        return storage.SubmissionStorage.getSubmissionDir(uid);
    }
}
