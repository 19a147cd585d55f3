package app.features;

import com.belbeza.lucid.mobile.core.model.NumericInputHolder;

import mvp.Presenter;

public interface FeaturesPresenter extends Presenter<FeaturesView> {
    /**
     * A featureId of -1 means no current feature; a selectedFeatureId of -1 leaves the selection
     * alone.
     */
    void loadFeatures(int featureId, int selectedFeatureId);

    void reloadFeatures(int featureId);

    void toggleFeatureStates(int stateId);

    void loadStateImages(int stateId);

    void refreshStates(int stateId);

    void selectFeature(int featureId, NumericInputHolder value);

    void unselectFeature(int featureId);

    void loadStates(int stateId);

    // The names the features pages call. A state is selected by ToggleStateTask, unselected
    // by UnselectStateTask (loadStates) and unselected with its dependent selections by
    // UnselectDependentsTask (refreshStates), so these pass state ids.

    default void loadFeatures(int groupId) {
        reloadFeatures(groupId);
    }

    default void loadFeaturesAndExpand(int groupId, int featureId) {
        loadFeatures(groupId, featureId);
    }

    default void setNumericValue(int featureId, NumericInputHolder value) {
        selectFeature(featureId, value);
    }

    default void clearFeatureValue(int featureId) {
        unselectFeature(featureId);
    }

    default void selectState(int stateId) {
        toggleFeatureStates(stateId);
    }

    default void deselectState(int stateId) {
        loadStates(stateId);
    }

    default void deselectAll(int stateId) {
        refreshStates(stateId);
    }
}
