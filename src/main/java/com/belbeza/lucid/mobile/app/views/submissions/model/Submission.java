/*
 * Plain record for one Submission table row, with public fields and a no-argument constructor.
 * hasContact and hasLocation derive booleans from the fields, and toString leaves out the contact,
 * device and selections fields.
 */
package com.belbeza.lucid.mobile.app.views.submissions.model;

import org.joda.time.DateTime;

/**
 * A field submission: what was seen, where and by whom. Stored in the Submission table and sent to
 * the submissions server as JSON (field names in lower case with underscores). A submission with
 * no submitDate has not been posted yet.
 */
public class Submission {
    public int id;
    public String uid;
    public String species;
    public String message;
    public int images;
    public String selections;
    public double latitude;
    public double longitude;
    public String contactEmail;
    public String contactName;
    public String deviceIdentifier;
    public String userAgent;
    public DateTime submitDate;

    public Submission() {
    }

    public boolean hasContact() {
        // Whitespace-only text counts as missing and either field is enough: a name of "  " with a
        // null email gives false, while any non-blank email gives true.
        return (contactName != null && !contactName.trim().isEmpty())
                || (contactEmail != null && !contactEmail.trim().isEmpty());
    }

    /** Latitude and longitude are plain doubles, so 0,0 stands for no location. */
    public boolean hasLocation() {
        // Example: latitude 0 with longitude 10 still counts as a location.
        return latitude != 0 || longitude != 0;
    }

    @Override
    public String toString() {
        return "Submission{id=" + id + ", uid=" + uid + ", species=" + species + ", message=" + message
                + ", images=" + images + ", latitude=" + latitude + ", longitude=" + longitude
                + ", submitDate=" + submitDate + "}";
    }
}
