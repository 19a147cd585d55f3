/*
 * Keeps submissions in SubmissionDao and posts them through UploadApi. Reads and deletes are
 * deferred Rx sources. postSubmission sends the submission, then writes the server's uid and date
 * back into the local row and returns the row as stored. The Submission object passed in is
 * changed in place.
 */
package app.submissions.repository;

import com.belbeza.lucid.mobile.app.views.submissions.model.Submission;

import java.util.List;

import app.submissions.api.UploadApi;
import app.submissions.dao.SubmissionDao;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public class UploadRepositoryImpl implements UploadRepository {
    private final UploadApi api;
    private final SubmissionDao dao;

    public UploadRepositoryImpl(UploadApi api, SubmissionDao dao) {
        this.api = api;
        this.dao = dao;
    }

    @Override
    public Observable<List<Submission>> getAll() {
        // Reads all rows once at subscription and emits that one list; later DAO changes are not
        // pushed.
        return Observable.fromCallable(dao::getAll);
    }

    @Override
    public Single<Submission> getSubmission(String uid) {
        return Single.fromCallable(() -> dao.findByUid(uid));
    }

    @Override
    public Completable deleteSubmission(String uid) {
        // The DAO has no delete by uid: find the row, then delete it.
        return Completable.fromAction(() -> {
            Submission submission = dao.findByUid(uid);
            // An unknown uid completes without error.
            if (submission != null) {
                dao.delete(submission);
            }
        });
    }

    @Override
    public Observable<Submission> postSubmission(Submission submission) {
        // The local uid is kept before the call, because the map below overwrites submission.uid
        // with the server's.
        String localUid = submission.uid;
        return api.postSubmission(submission).map(posted -> {
            // Re-read the stored row so that it is replaced, not added a second time.
            Submission stored = localUid != null ? dao.findByUid(localUid) : null;
            if (stored != null) {
                // With no stored row, because localUid is null or unknown, the id stays as the
                // caller set it.
                submission.id = stored.id;
            }
            submission.uid = posted.uid;
            submission.submitDate = posted.submitDate;
            dao.insert(submission);
            // The row is re-read by the server uid. If that finds nothing, the in-memory
            // submission is returned, already holding the server uid and date.
            Submission saved = dao.findByUid(posted.uid);
            return saved != null ? saved : submission;
        });
    }
}
