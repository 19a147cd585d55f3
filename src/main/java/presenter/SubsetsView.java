/*
 * View side of the subsets screen, which receives each loaded list together with the subset type
 * it was loaded for.
 */
package presenter;

import com.belbeza.lucid.mobile.app.views.subsets.model.SubsetItem;

import java.util.List;

import mvp.MvpView;

/**
 * The subsets screen, as its presenter sees it.
 */
public interface SubsetsView extends MvpView {

    void onSubsetsLoaded(byte subsetType, List<SubsetItem> subsets);
}
