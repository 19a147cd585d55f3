/*
 * Resolves a factsheet path to a single entity id and tells the attached view to open it.
 * getEntityUsingPath builds one chain: the id query runs on the IO scheduler, selectEntityId
 * reduces the list to one id or fails, and the outcome reaches the view on the main thread as
 * showEntity or showError. The subscription is kept in the presenter's disposables.
 */
package app.entity;

import com.belbeza.lucid.mobile.app.database.DatabaseHelper;

import app.mvp.BasePresenter;
import app.resources.AppContextHolder;

import java.sql.SQLException;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import util.CollectionUtils;
import timber.log.Timber;

public class EntityPathPresenterImpl extends BasePresenter<EntityPathView> implements EntityPathPresenter {
    public EntityPathPresenterImpl() {
    }

    private Observable<List<Integer>> loadEntityIds (String factsheetPath) {
        // The query runs inside the callable given to Observable.fromCallable, not here.
        return Observable.fromCallable(()-> queryEntityIds(factsheetPath));
    }

    private static List<Integer> queryEntityIds(String factsheetPath) throws SQLException {
        return getDatabaseHelper()
                .getEntityDao()
                .getEntityIdsByFactSheetPath(factsheetPath);
    }

    private static DatabaseHelper getDatabaseHelper() {
        return AppContextHolder.getInstance().getDatabaseHelper();
    }

    /**
     * When several ids match, the first is picked and a warning is logged; a null or empty list
     * throws, and its message reaches showError. Example: [7, 9] gives 7.
     */
    private static Integer selectEntityId(String path, List<Integer> entityIds) throws Exception {
        Integer entityId = null;

        if (CollectionUtils.isNotEmpty(entityIds)) {
            if (entityIds.size() > 1) {
                Timber.w("multiple entityIds with factsheet path: %s", path);
            }
            entityId = entityIds.get(0);
        } else {
            throw new Exception("Entity with factsheet path not found: " + path);
        }

        return entityId;
    }

    private void openEntity(Integer entityId) {
        getView().showEntity(entityId);
    }

    private void showError(Throwable throwable) {
        getView().showError(throwable.getMessage(), throwable);
    }

    @Override
    public void getEntityUsingPath(String path) {
        Timber.d("getEntityUsingPath: %s", path);
        // getView is only called inside the callbacks, on the main thread, after the query has
        // finished.
        getDisposables().add(loadEntityIds(path)
                .map(entityIds -> selectEntityId(path, entityIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::openEntity,
                        this::showError)
        );
    }
}
