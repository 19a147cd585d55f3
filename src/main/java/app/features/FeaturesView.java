/*
 * View contract the features presenter drives: showing or clearing feature lists, marking ids,
 * refreshing, selecting, showing state images and progress.
 */
package app.features;

import com.belbeza.lucid.mobile.app.views.features.model.FeatureItem;
import com.belbeza.lucid.mobile.core.model.Image;

import java.util.List;

import mvp.BaseView;

public interface FeaturesView extends BaseView {
    void showFeatures(int currentFeatureId, List<FeatureItem> items);

    void clearFeatures();

    void markSelected(int featureId);

    void markUnselected(int featureId);

    void refreshAll();

    void refreshSubsets();

    void setSelectedFeature(int selectedFeatureId);

    void showStateImages(int stateId, List<Image> images);

    void showProgress(String message);

    void hideProgress();
}
