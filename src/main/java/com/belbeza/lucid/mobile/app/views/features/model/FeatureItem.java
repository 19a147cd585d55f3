/*
 * Wraps a core Feature for the features lists and adds two things of its own: a name that can be
 * replaced and the list of states to show under the feature. The id, type checks, units and image
 * paths are read straight from the wrapped feature, so they always match it.
 */
package com.belbeza.lucid.mobile.app.views.features.model;

import com.belbeza.lucid.mobile.core.model.Feature;
import com.belbeza.lucid.mobile.core.model.State;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

/**
 * A feature as the features lists show it: the feature and, for a multistate feature, the states
 * listed under it.
 */
public class FeatureItem {

    private final Feature feature;

    /**
     * Never null: it starts empty, and setStates turns null into an empty list, so getStates and
     * toString need no null check.
     */
    private List<State> states = new ArrayList<>();

    private String displayName;

    public FeatureItem(Feature feature) {
        this.feature = feature;
    }

    public Feature getFeature() {
        return feature;
    }

    public int getId() {
        return feature.getId();
    }

    /**
     * The name to show: the display name when one is set, else the feature's name.
     */
    public String getName() {
        return StringUtils.hasText(displayName) ? displayName : feature.getName();
    }

    /**
     * A name that replaces the feature's own in lists that mix groups ("Flower > colour").
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * 1 multistate, 2 numeric, 3 group of features.
     */
    public byte getFeatureType() {
        return feature.getFeatureType();
    }

    public boolean isGroup() {
        // The type codes come from getFeatureType: 3 is a group and 2 is numeric.
        return feature.getFeatureType() == 3;
    }

    public boolean isNumeric() {
        return feature.getFeatureType() == 2;
    }

    public String getUnits() {
        return feature.getUnits();
    }

    public List<State> getStates() {
        return states;
    }

    public void setStates(List<State> states) {
        this.states = states != null ? states : new ArrayList<>();
    }

    public boolean hasFactsheet() {
        // Needs both the feature's flag and a non-blank path. A set flag with an empty path gives
        // false, and hasThumbnail behaves the same way.
        return feature.getHasFactSheet() && StringUtils.hasText(feature.getFactSheetPath());
    }

    public boolean hasThumbnail() {
        return feature.getHasThumbnail() && StringUtils.hasText(feature.getThumbnailPath());
    }

    public String getThumbnailPath() {
        return feature.getThumbnailPath();
    }

    @Override
    public String toString() {
        return "FeatureItem{" + feature + ", states=" + states.size() + "}";
    }
}
