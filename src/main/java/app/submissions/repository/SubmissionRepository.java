package app.submissions.repository;

/**
 * The images of submissions: the stored rows and uploading them (SubmissionApi).
 */
public interface SubmissionRepository extends data.MediaRepository {
}
