/*
 * Drives the subsets screen with two sets of subset ids: initial, what the key uses, and pending,
 * what the user has ticked. loadSubsets builds the list and marks each row from pending,
 * setSelected changes only pending, and hasChanges compares the two sets. applySelection hands the
 * ids to a SelectSubsetsTask and makes them the new initial. Saved instance state keeps only
 * pending, since initial is rebuilt from the KeyMatcher on construction.
 */
package presenter;

import android.os.Bundle;

import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.app.views.subsets.model.SubsetItem;
import com.belbeza.lucid.mobile.core.model.Subset;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.keymatch.KeyMatcher;
import app.mvp.BasePresenter;
import app.resources.AppContextHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tasks.SelectSubsetsTask;
import timber.log.Timber;

/**
 * Starts from the subsets the key uses (KeyMatcher.getSelectedSubsetIds) and keeps the user's
 * ticks as a pending set; the list is read off the main thread and handed to the view on it, and
 * applying runs in a key task.
 */
public class SubsetsPresenterImpl extends BasePresenter<SubsetsView> implements SubsetsPresenter {

    private static final String STATE_SELECTION = "_subsets_selection";

    /**
     * TreeSets keep the ids sorted and unique, so equals compares content and getSelection returns
     * the ids in ascending order.
     */
    private final Set<Integer> initial = new TreeSet<>();
    private final Set<Integer> pending = new TreeSet<>();

    public SubsetsPresenterImpl() {
        // Read once here; later the set changes only through applySelection.
        initial.addAll(getKeyMatcher().getSelectedSubsetIds());
        pending.addAll(initial);
    }

    private static KeyMatcher getKeyMatcher() {
        return AppContextHolder.getInstance().getKeyMatcher();
    }

    private static DatabaseHelper getDatabaseHelper() {
        return AppContextHolder.getInstance().getDatabaseHelper();
    }

    private List<SubsetItem> querySubsets(byte subsetType) throws SQLException {
        List<SubsetItem> items = new ArrayList<>();
        // Ids whose subset reads back as null are skipped, so the list can be shorter than the id
        // list.
        for (int subsetId : getDatabaseHelper().getSubsetDao().getSubsetIdsByType(subsetType)) {
            Subset subset = getDatabaseHelper().getSubsetDao().getSubset(subsetId);
            if (subset != null) {
                // Each row's tick comes from pending, so a restored selection shows before it is
                // applied.
                items.add(new SubsetItem(subset, isSelected(subsetId)));
            }
        }
        return items;
    }

    @Override
    public void restoreInstanceState(Bundle state) {
        ArrayList<Integer> saved = state.getIntegerArrayList(STATE_SELECTION);
        // Without a saved list, pending keeps what the constructor set: the key's current subsets.
        if (saved != null) {
            pending.clear();
            pending.addAll(saved);
        }
    }

    @Override
    public void saveInstanceState(Bundle state) {
        state.putIntegerArrayList(STATE_SELECTION, new ArrayList<>(pending));
    }

    @Override
    public void loadSubsets(byte subsetType) {
        Timber.d("loadSubsets: %d", subsetType);
        // The disposable goes into the base presenter's container, so detaching cancels a load
        // that is still running.
        getDisposables().add(Observable.fromCallable(() -> querySubsets(subsetType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        items -> {
                            // Guards delivery on the main thread in case the view has gone since
                            // the query started.
                            if (isViewAttached()) {
                                getView().onSubsetsLoaded(subsetType, items);
                            }
                        },
                        error -> {
                            if (isViewAttached()) {
                                getView().showError(error.getMessage(), error);
                            }
                        }));
    }

    @Override
    public boolean hasChanges() {
        // Ticking and then unticking the same subset returns to no changes, because whole sets are
        // compared, not the history of ticks.
        return !pending.equals(initial);
    }

    @Override
    public boolean isSelected(int subsetId) {
        return pending.contains(subsetId);
    }

    @Override
    public void setSelected(int subsetId, boolean selected) {
        if (selected) {
            pending.add(subsetId);
        } else {
            pending.remove(subsetId);
        }
    }

    @Override
    public List<Integer> getSelection() {
        // A read-only copy, so callers can't change pending and don't see later ticks; e.g.
        // pending {5, 2} gives [2, 5].
        return Collections.unmodifiableList(new ArrayList<>(pending));
    }

    @Override
    public void applySelection(List<Integer> subsetIds) {
        // initial becomes the applied ids as soon as the task is started, so hasChanges turns
        // false once pending matches them.
        new SelectSubsetsTask(subsetIds).execute();
        initial.clear();
        initial.addAll(subsetIds);
    }
}
