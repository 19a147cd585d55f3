package app.submissions.dao;

import com.belbeza.lucid.mobile.app.views.submissions.model.Media;

import java.util.List;

public abstract class MediaDao {
    // Copies uid and submit date onto the stored row with the same filename, or inserts a new row.
    public void upsert(Media m) {
        // The filename must match exactly, so another file's row is never taken for this one.
        Media media = findByFilename(m.filename);
        if (media == null) {
            insert(m);
        } else {
            // Caption, url and other stored fields stay as they were.
            media.uid = m.uid;
            media.submitDate = m.submitDate;
            update(media);
        }
    }

    public abstract void insert(Media media);

    public abstract void update(Media media);

    public abstract void deleteBySubmission(String submission);

    public abstract Media findByFilename(String filename);

    public abstract List<Media> findBySubmission(String submission);
}
