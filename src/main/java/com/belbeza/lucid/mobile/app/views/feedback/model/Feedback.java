/*
 * Holds the feedback form's four fields. Each is marked @Expose, so a Gson instance built to
 * serialize only exposed fields writes all four.
 */
package com.belbeza.lucid.mobile.app.views.feedback.model;

import com.google.gson.annotations.Expose;

/**
 * What the feedback form sends: who wrote it, their email, the message and the app it is about.
 */
public class Feedback {

    @Expose
    private String name;

    @Expose
    private String email;

    @Expose
    private String message;

    @Expose
    private String app;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    @Override
    public String toString() {
        // The message is left out of the string form.
        return "Feedback[" + "name=" + name + ",email=" + email + ",app=" + app + "]";
    }
}
