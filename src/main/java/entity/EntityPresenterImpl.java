package entity;

import app.keymatch.KeyMatcher;
import app.resources.AppContextHolder;
import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.app.views.entities.model.EntityItem;
import com.belbeza.lucid.mobile.core.model.Entity;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

import mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Presenter class implementation for EntityList presentation
 */
public class EntityPresenterImpl extends BasePresenter<EntityView> implements EntityPresenter {

    private List<EntityItem> entities;

    @Override
    public EntityItem getDataItemAt(int index) {

        // An out-of-range index returns null rather than throwing.
        if (index < 0 || index >= entities.size()) {
            return null;
        } else {
            return entities.get(index);
        }
    }

    @Override
    public EntityItem findEntityById(int id) {

        // Returns null until the first load finishes. If ids repeat, the first match in list order
        // wins.
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {

                EntityItem item = entities.get(i);
                if (item.getId() == id) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Count of available entities, 0 if not loaded yet
     * @return number of items in view
     */
    @Override
    public int getDataCount() {
        // 0 before loading: the adapter then shows its placeholder row.
        if (entities != null) {
            return entities.size();
        } else {
            return 0;
        }
    }

    @Override
    public void loadEntities() {

        Timber.d("loadEntities...");

        getDisposables().add(
                // async load loadDiscardedIds
                createEntityIdsSource()
                        // sync load entities for ids
                        .map((ids) -> queryEntitiesFor(ids))
                        // entities list -> single entities
                        .flatMap(items -> Observable.fromIterable(items))
                        // entity -> entity item
                        .flatMap(item -> toEntityItemSource(item))
                        .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> onEntitiesLoaded(items),
                        err -> onLoadError(err)));
    }

    /**
     * Create an observable that can read the entity ids when subscribed
     * @return an observable emitting the set of entity ids
     */
    private Observable<Set<Integer>> createEntityIdsSource() {
        return Observable.fromCallable(() -> loadDiscardedIds());
    }

    /**
     * Get a database helper for queries
     * @return application database helper instance
     */
    private static DatabaseHelper getDatabaseHelper() {
        return AppContextHolder.getInstance().getDatabaseHelper();
    }

    private static KeyMatcher getKeyMatcher() {
        return AppContextHolder.getInstance().getKeyMatcher();
    }

    private static Set<Integer> loadDiscardedIds() {
        // The ids passed on to the entity query are the ones getDiscardedEntityIds(true) returns.
        return getKeyMatcher().getDiscardedEntityIds(true);
    }

    private List<Entity> queryEntitiesFor(Set<Integer> ids) {

        return queryEntities(ids);
    }

    private Observable<EntityItem> toEntityItemSource(Entity entity) {

        return wrapEntityItem(entity);

    }

    private void onEntitiesLoaded(List<EntityItem> items) {
        // Stored before the view is told, so calls back into getDataCount or getDataItemAt from
        // showEntities see the new list.
        this.entities = items;
        getView().showEntities(items);
    }

    private void onLoadError(Throwable err) {
        getView().showError(err.getMessage(), err);
    }

    private Observable<EntityItem> wrapEntityItem(Entity entity) {
        EntityItem item = new EntityItem(entity);
        return Observable.just(item);
    }

    private List<Entity> queryEntities(Set<Integer> ids) {

        try {

            return getDatabaseHelper().getEntityDao().getEntities(ids);

        } catch (SQLException e) {
            // Rethrown unchecked, so the load ends in onLoadError and the view shows the error.
            throw new RuntimeException(e);
        }
    }
}
