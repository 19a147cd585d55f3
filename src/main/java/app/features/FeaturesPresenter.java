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

    void toggleFeatureStates(int featureId);

    void loadStateImages(int stateId);

    void refreshStates(int featureId);

    void selectFeature(int featureId, NumericInputHolder value);

    void unselectFeature(int featureId);

    void loadStates(int featureId);
}
