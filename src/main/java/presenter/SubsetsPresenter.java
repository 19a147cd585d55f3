/*
 * Contract of the subsets screen's presenter: the view attaches, asks for subsets by type, ticks
 * them through setSelected, checks hasChanges and finally applies them. saveInstanceState and
 * restoreInstanceState carry the ticks across recreation.
 */
package presenter;

import android.os.Bundle;

import java.util.List;

/**
 * Keeps the subsets the user ticks until they are applied to the key.
 */
public interface SubsetsPresenter {

    void attachView(SubsetsView view);

    void detachView();

    void restoreInstanceState(Bundle state);

    void saveInstanceState(Bundle state);

    /** Loads the subsets of a type (1 features, 2 entities) into the view. */
    void loadSubsets(byte subsetType);

    /** True while the ticked subsets differ from those the key uses. */
    boolean hasChanges();

    boolean isSelected(int subsetId);

    void setSelected(int subsetId, boolean selected);

    List<Integer> getSelection();

    /** Applies the subsets to the key (KeyMatcher.selectSubsets). */
    void applySelection(List<Integer> subsetIds);
}
