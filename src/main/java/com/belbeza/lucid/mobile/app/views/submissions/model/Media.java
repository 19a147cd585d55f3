/*
 * Plain record for one Media table row, with public fields and a no-argument constructor for
 * filling it; toString shows only uid, submission and filename.
 */
package com.belbeza.lucid.mobile.app.views.submissions.model;

import org.joda.time.DateTime;

/**
 * An image of a submission: the file in the submission's folder and, once uploaded, the uid and
 * url the server gave it. Stored in the Media table.
 */
public class Media {
    public int id;
    public String uid;
    public String submission;
    public String filename;
    public String caption;
    public String mediaType;
    public DateTime submitDate;
    public String url;

    public Media() {
    }

    @Override
    public String toString() {
        return "Media{uid=" + uid + ", submission=" + submission + ", filename=" + filename + "}";
    }
}
