/*
 * Loads the features list for a view and keeps it in step with selection changes, doing database
 * and key-matcher reads on the RxJava io scheduler and all view calls on the Android main thread.
 * attachView subscribes this presenter to seven event-bus channels, and onEvent turns each event
 * into either a reload or a single mark on the view. A load reads the active feature ids, queries
 * the matching features, attaches unpruned states to type-1 features and hands the list to the
 * view. Selection changes run through task objects whose callbacks update the view. Every Rx
 * subscription is added to the base presenter's subscription container.
 */
package app.features;

import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.app.views.features.model.FeatureItem;
import com.belbeza.lucid.mobile.core.model.Feature;
import com.belbeza.lucid.mobile.core.model.Image;
import com.belbeza.lucid.mobile.core.model.NumericInputHolder;
import com.belbeza.lucid.mobile.core.model.State;

import common.Pair;

import app.resources.AppContextHolder;

import events.Event;
import events.EventBus;
import events.EventListener;

import app.util.ImageLists;

import app.keymatch.KeyMatcher;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

import mvp.BasePresenter;

import app.pairs.IntBooleanPair;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tasks.UnselectStateTask;
import tasks.UnselectDependentsTask;
import tasks.SelectFeatureTask;
import tasks.ToggleStateTask;
import tasks.UnselectFeatureTask;

import util.CollectionUtils;
import timber.log.Timber;

public class FeaturesPresenterImpl extends BasePresenter<FeaturesView> implements FeaturesPresenter, EventListener {
    /**
     * -1 means no current feature. Each loadFeatures call stores its argument here, event-driven
     * reloads reuse it, and onEvent clears the view before a reload only while it is still -1.
     */
    private int currentFeatureId = -1;

    @Override
    public void attachView(FeaturesView view) {
        super.attachView(view);

        // onEvent dispatches on these exact channel strings, so a name changed here must also be
        // changed there.
        EventBus.getInstance().register("init_key", this);
        EventBus.getInstance().register("restart_key", this);
        EventBus.getInstance().register("feature_selected", this);
        EventBus.getInstance().register("state_selected", this);
        EventBus.getInstance().register("features_changed", this);
        EventBus.getInstance().register("subsets_changed", this);
        EventBus.getInstance().register("restore_session", this);
    }

    @Override
    public void detachView() {
        super.detachView();
        // onEvent calls getView(), so this listener is removed from the bus together with the
        // view.
        EventBus.getInstance().unregister(this);
    }

    private static KeyMatcher getSession() {
        return AppContextHolder.getInstance().getKeyMatcher();
    }

    private Observable<Set<Integer>> loadSelectedFeatureIds() {
        // fromCallable defers the key-matcher read until subscription, so it runs on the io
        // scheduler that loadFeatures chooses.
        return Observable.fromCallable(() -> getSession().getActiveFeatureIds());
    }

    private Observable<Integer> loadFeatureIdForState(int stateId) {
        return Observable.fromCallable(() -> getDatabase().getStateDao().getFeatureId(stateId));
    }

    private Observable<List<State>> loadStatesForFeature(int featureId) {
        return Observable.fromCallable(() -> getUnprunedStatesForFeature(featureId));
    }

    // only the states that are not pruned by the key matcher
    private List<State> getUnprunedStatesForFeature(int featureId) {
        // A state is kept only if the key matcher reports it as unpruned.
        List<State> out = CollectionUtils.newArrayList();
        try {
            for (State state : getDatabase().getStateDao().getStatesForFeature(featureId)) {
                if (getSession().isStateUnpruned(state.getId())) {
                    out.add(state);
                }
            }
        }
        catch (SQLException e) {
            // ignore
        }
        // After a SQLException this is the list as built so far, so the feature item gets fewer or
        // no states instead of failing the whole load.
        return out;
    }

    private Observable<List<Image>> loadImagesForFeatureStates(int featureId) {
        // A SQLException from reading the state ids becomes onError through fromCallable and
        // reaches onStateImagesLoadError.
        return Observable.fromCallable(() -> getStateIdsForFeature(featureId)).map(ImageLists::getImagesForStateIds);
    }

    private List<Integer> getStateIdsForFeature(int featureId) throws SQLException {
        return getDatabase().getStateDao().getStateIdsForFeature(featureId);
    }

    /**
     * The parameter shadows the field of the same name. Example: current id 7 and a DAO result of
     * [3, 5] give [7, 3, 5]; with -1 the DAO list is returned as is.
     */
    private List<Feature> queryFeatures(int currentFeatureId,
                                        Set<Integer> selectedIds) {
        try {
            List<Feature> out = getDatabase().getFeatureDao().getFeatures(currentFeatureId, selectedIds);

            if (currentFeatureId != -1) {
                // stick the current feature at the head of the list
                final Feature feature = getDatabase().getFeatureDao().getFeature(currentFeatureId);
                // add(0, …) needs the list returned by the DAO to be mutable.
                out.add(0, feature);
            }

            return out;
        }
        catch (SQLException e) {
            // ignore
            return CollectionUtils.newArrayList();
        }
    }

    private static DatabaseHelper getDatabase() {
        return AppContextHolder.getInstance().getDatabaseHelper();
    }

    /**
     * Only feature type 1 gets states: its item is zipped with the unpruned states list, and zip
     * emits once both single-value sources have emitted. Items of every other type carry no
     * states.
     */
    private Observable<FeatureItem> buildFeatureItem(Feature feature) {
        Observable<FeatureItem> itemObservable = Observable.just(new FeatureItem(feature));

        if (1 == feature.getFeatureType()) {
            final Observable<List<State>> stateObs = loadStatesForFeature(feature.getId());
            itemObservable = Observable.zip(itemObservable, stateObs,
                    FeaturesPresenterImpl::attachStates);
        }
        return itemObservable;
    }

    private static FeatureItem attachStates(FeatureItem item, List<State> states) {
        item.setStates(states);
        return item;
    }

    @Override
    public void onEvent(String channel, Event event) {
        Timber.v("onEvent: %s", channel);
        // The two flags are decided by channel first, then acted on together after the branches.
        boolean reload = false;
        boolean clear = false;
        if ("init_key".equals(channel) || "restart_key".equals(channel)
                || "restore_session".equals(channel) || "subsets_changed".equals(channel)) {
            reload = true;
            // clear cache
            clear = currentFeatureId == -1;
        }
        else if ("subsets_changed".equals(channel) || "features_changed".equals(channel)) {
            // Here features_changed triggers a reload with the current feature but no clearing.
            reload = true;
        }
        else if ("feature_selected".equals(channel)) {
            // The event data must be an IntBooleanPair; any other type throws ClassCastException
            // here.
            final Pair<Integer, Boolean> pair = (IntBooleanPair) event.getData();
            handleFeatureSelected(pair.getFirst(), pair.getSecond());
        }
        else if ("state_selected".equals(channel)) {
            final Pair<Integer, Boolean> pair = (IntBooleanPair) event.getData();
            handleStateSelected(pair.getFirst(), pair.getSecond());
        }

        if (reload) {
            Timber.d("onEvent, key: %s - reloading data...", channel);
            if (clear) {
                getView().clearFeatures();
            }
            // Reload keeps the current feature but passes no feature to select.
            reloadFeatures(currentFeatureId);
        }

        // refresh subsets in the view
        if ("subsets_changed".equals(channel)) {
            // Runs right after the reload has been started, not after it finishes, because the
            // load is asynchronous.
            getView().refreshSubsets();
        }
    }

    /**
     * The selected flag is only logged. The stream just moves the id onto the main thread, where
     * the view marks it unselected.
     */
    private void handleStateSelected(int stateId, boolean selected) {
        Timber.d("handleStateSelected: %d:%b", stateId, selected);

        // observeOn delivers the view call on the main thread, whatever thread posted the bus
        // event.
        getSubscriptions().add(Observable.just(stateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyStateUnselected));
    }

    private void applyStateUnselected(Integer stateId) {
        getView().markUnselected(stateId);
    }

    private void handleFeatureSelected(int featureId, boolean selected) {
        Timber.d("handleFeatureSelected: %d:%b", featureId, selected);

        getSubscriptions().add(Observable.just(featureId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyFeatureSelected));
    }

    private void applyFeatureSelected(Integer featureId) {
        getView().markSelected(featureId);
    }

    @Override
    public void reloadFeatures(int currentFeatureId) {
        // -1 means no feature is selected in the view after the load.
        loadFeatures(currentFeatureId, -1);
    }

    @Override
    public void loadFeatures(final int currentFeatureId, final int selectedFeatureId) {
        Timber.d("loadFeatures: %d, feature: %d", currentFeatureId, selectedFeatureId);
        // Stored before the asynchronous query starts, so an event arriving during the load
        // reloads the same feature.
        this.currentFeatureId = currentFeatureId;

        // Active ids become a feature list, which is flattened, mapped to items and collected
        // again with toList. The whole chain runs on io, while both the result and any error are
        // handled on the main thread.
        getSubscriptions()
                .add(loadSelectedFeatureIds().map(ids -> loadFeaturesForIds(currentFeatureId, ids))
                        .flatMap(Observable::fromIterable)
                        .flatMap(this::toFeatureItemObservable)
                        .toList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(items -> onFeaturesLoaded(currentFeatureId, selectedFeatureId, items), e -> onFeaturesLoadError(e)));
    }

    private void onFeaturesLoadError(Throwable e) {
        getView().showError(e.getMessage(), e);
    }

    private void onFeaturesLoaded(int currentFeatureId, int selectedFeatureId, List<FeatureItem> items) {
        getView().showFeatures(currentFeatureId, items);
        // setSelectedFeature runs after showFeatures, so the selection applies to the list just
        // shown.
        if (selectedFeatureId != -1) {
            getView().setSelectedFeature(selectedFeatureId);
        }
    }

    private List<Feature> loadFeaturesForIds(int currentFeatureId, Set<Integer> ids) {
        return queryFeatures(currentFeatureId, ids);
    }

    private ObservableSource<FeatureItem> toFeatureItemObservable(Feature feature) {
        return buildFeatureItem(feature);
    }

    @Override
    public void loadStateImages(final int stateId) {
        Timber.d("loadStateImages: %d", stateId);
        // A state id is resolved to its feature id, and the images of all that feature's states
        // are then shown under the original state id.
        getSubscriptions().add(loadFeatureIdForState(stateId)
                .flatMap(this::loadImagesForFeatureStatesObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(images -> onStateImagesLoaded(stateId, images), e -> onStateImagesLoadError(e)));
    }

    private void onStateImagesLoadError(Throwable e) {
        getView().showError(e.getMessage(), e);
    }

    private void onStateImagesLoaded(int stateId, List<Image> images) {
        getView().showStateImages(stateId, images);
    }

    private ObservableSource<List<Image>> loadImagesForFeatureStatesObservable(Integer featureId) {
        return loadImagesForFeatureStates(featureId);
    }

    @Override
    public void toggleFeatureStates(final int stateId) {
        ToggleStateTask toggleTask = new ToggleStateTask(stateId);
        // The success flag is ignored, and the view marks the state unselected once the task calls
        // back.
        toggleTask.setCallback(e -> onStateUnselected(stateId, e));
        toggleTask.execute();
    }

    private void onStateUnselected(int stateId, boolean success) {
        getView().markUnselected(stateId);
    }

    @Override
    public void selectFeature(final int featureId, final NumericInputHolder numericValue) {
        // Progress is shown before the task starts and hidden only in its callback, which ignores
        // the success flag, so the indicator stays up until the task calls back.
        getView().showProgress("Selecting feature...");
        SelectFeatureTask selectTask = new SelectFeatureTask(featureId, numericValue);
        selectTask.setCallback(e -> onFeatureSelected(featureId, e));
        selectTask.execute();
    }

    private void onFeatureSelected(int featureId, boolean success) {
        getView().markSelected(featureId);
        getView().hideProgress();
    }

    @Override
    public void unselectFeature(final int featureId) {
        // Same progress handling as selectFeature, with the callback hiding the indicator whatever
        // the result.
        getView().showProgress("Unselecting feature...");
        UnselectFeatureTask unselectTask = new UnselectFeatureTask(featureId);
        unselectTask.setCallback(s -> onFeatureUnselected(featureId, s));
        unselectTask.execute();
    }

    private void onFeatureUnselected(int featureId, boolean success) {
        getView().markSelected(featureId);
        getView().hideProgress();
    }

    @Override
    public void refreshStates(int stateId) {
        // Two tasks run in sequence: UnselectDependentsTask first, then its callback starts
        // UnselectStateTask for the same state with refresh set, which ends in refreshAll.
        UnselectDependentsTask statesTask = new UnselectDependentsTask(stateId);
        statesTask.setCallback(s -> onStatesRefreshRequested(stateId, s));
        statesTask.execute();
    }

    private void onStatesRefreshRequested(int stateId, boolean success) {
        // After a refresh, the whole view is redrawn; a plain load instead marks only this
        // state.
        loadStatesAsync(stateId, true);
    }

    @Override
    public void loadStates(int stateId) {
        // A single UnselectStateTask whose callback marks only this state unselected.
        loadStatesAsync(stateId, false);
    }

    private void loadStatesAsync(int stateId, boolean refresh) {
        UnselectStateTask loadTask = new UnselectStateTask(stateId);
        // The refresh flag is captured in the callback and decides which view update runs; the
        // success flag is ignored.
        loadTask.setCallback(s -> onStatesLoaded(refresh, stateId, s));
        loadTask.execute();
    }

    private void onStatesLoaded(boolean refresh, int stateId, boolean success) {
        if (refresh) {
            getView().refreshAll();
        }
        else {
            getView().markUnselected(stateId);
        }
    }
}
