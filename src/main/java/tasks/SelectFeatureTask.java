/*
 * Passes the feature id and entered value to the KeyMatcher on the worker thread; the holder is
 * kept by reference, not copied.
 */
package tasks;

import com.belbeza.lucid.mobile.core.model.NumericInputHolder;

/** Selects a numeric feature with the value entered. */
public class SelectFeatureTask extends KeyTask {

    private final int featureId;
    private final NumericInputHolder value;

    public SelectFeatureTask(int featureId, NumericInputHolder value) {
        this.featureId = featureId;
        this.value = value;
    }

    @Override
    protected void work() {
        keyMatcher().selectFeature(featureId, value);
    }
}
