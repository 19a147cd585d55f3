/*
 * Pairs a matched entity with its prediction; the adapter reads only entity, and toString prints
 * both for the fragment's log output.
 */
package com.belbeza.lucid.mobile.app.views.imageai.ui.model;

import com.belbeza.lucid.mobile.app.views.entities.model.EntityItem;
import com.belbeza.lucid.mobile.app.views.imageai.data.model.Prediction;

import java.io.Serializable;

public class Result implements Serializable {

    public EntityItem entity;
    public Prediction prediction;

    @Override
    public String toString() {
        return "Result(" +
            "entity=" + entity +
            ", prediction=" + prediction +
            ')';
    }
}
