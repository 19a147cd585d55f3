package app.submissions.repository;

/**
 * Submissions: the stored rows and posting them (UploadApi).
 */
public interface UploadRepository extends data.SubmissionService {
}
