/*
 * Holds a server reply made of a result string and a string-to-string errors map, both marked for
 * Gson by @Expose. Either stays null when the reply omits it, and toString prints both.
 */
package com.belbeza.lucid.mobile.app.views.feedback.model;

import com.google.gson.annotations.Expose;

import java.util.Map;

public class Response {

    @Expose
    private Map<String, String> errors;

    @Expose
    private String result;

    public Map<String, String> getErrors() {
        return errors;
    }

    public String getResult() {
        return result;
    }

    public void setErrors(Map<String, String> errors) {
        this.errors = errors;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "Response[" + "result=" + getResult() + ",errors=" + getErrors() + "]";
    }

}
