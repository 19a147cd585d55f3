/*
 * Declares lookup by uid, listing of all rows, insert and delete for Submission records.
 */
package app.submissions.dao;

import com.belbeza.lucid.mobile.app.views.submissions.model.Submission;

import java.util.List;

public interface SubmissionDao {
    Submission findByUid(String uid);

    List<Submission> getAll();

    void insert(Submission submission);

    void delete(Submission submission);
}
