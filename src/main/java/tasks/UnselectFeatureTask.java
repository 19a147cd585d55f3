/*
 * Clears one feature's value in the KeyMatcher on the worker thread; the callback gets true unless
 * that throws.
 */
package tasks;

/** Clears the value of a numeric feature. */
public class UnselectFeatureTask extends KeyTask {

    private final int featureId;

    public UnselectFeatureTask(int featureId) {
        this.featureId = featureId;
    }

    @Override
    protected void work() {
        keyMatcher().unselectFeature(featureId);
    }
}
