/*
 * Opens one key's SQLite file read-only, wraps it in an ORMLite AndroidConnectionSource, and
 * serves a typed DAO per model table from a lazily filled cache. Each public getter calls the
 * synchronized getDao with its model class. getDao builds the DAO through DaoManager on first use
 * and afterwards returns the same object. The cast to the getter's DAO type relies on each model's
 * DatabaseTable naming that DAO class. close() unregisters the DAOs, empties the cache and closes
 * the connection source and the database; after that the cache is empty, so a getter would try to
 * build a new DAO on the closed connection.
 */
package com.belbeza.lucid.mobile.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belbeza.lucid.mobile.app.database.dao.DependencyScoreDao;
import com.belbeza.lucid.mobile.app.database.dao.EntityDao;
import com.belbeza.lucid.mobile.app.database.dao.EntityImageDao;
import com.belbeza.lucid.mobile.app.database.dao.EntityLinkDao;
import com.belbeza.lucid.mobile.app.database.dao.FeatureDao;
import com.belbeza.lucid.mobile.app.database.dao.FeatureImageDao;
import com.belbeza.lucid.mobile.app.database.dao.NormalScoreDao;
import com.belbeza.lucid.mobile.app.database.dao.NumericScoreDao;
import com.belbeza.lucid.mobile.app.database.dao.ScopingScoreDao;
import com.belbeza.lucid.mobile.app.database.dao.SearchIndexDao;
import com.belbeza.lucid.mobile.app.database.dao.StateDao;
import com.belbeza.lucid.mobile.app.database.dao.StateImageDao;
import com.belbeza.lucid.mobile.app.database.dao.SubsetDao;
import com.belbeza.lucid.mobile.app.database.dao.SubsetItemDao;
import com.belbeza.lucid.mobile.core.model.DependencyScore;
import com.belbeza.lucid.mobile.core.model.Entity;
import com.belbeza.lucid.mobile.core.model.EntityImage;
import com.belbeza.lucid.mobile.core.model.EntityLink;
import com.belbeza.lucid.mobile.core.model.Feature;
import com.belbeza.lucid.mobile.core.model.FeatureImage;
import com.belbeza.lucid.mobile.core.model.NormalScore;
import com.belbeza.lucid.mobile.core.model.NumericScore;
import com.belbeza.lucid.mobile.core.model.ScopingScore;
import com.belbeza.lucid.mobile.core.model.SearchIndex;
import com.belbeza.lucid.mobile.core.model.State;
import com.belbeza.lucid.mobile.core.model.StateImage;
import com.belbeza.lucid.mobile.core.model.Subset;
import com.belbeza.lucid.mobile.core.model.SubsetItem;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens a key's SQLite database read-only and hands out one DAO per table. The DAOs are created on
 * first use and kept until close().
 */
public class DatabaseHelper {

    /**
     * Opened once in the constructor and read-only, so the DAOs can query but any write fails.
     */
    private final SQLiteDatabase database;
    private final AndroidConnectionSource connectionSource;
    /**
     * Keyed by model class, not by DAO class, and guarded by this object's lock through the
     * synchronized getDao and close.
     */
    private final Map<Class<?>, Dao<?, ?>> daos = new HashMap<>();

    /**
     * @param context the application context
     * @param dbPath the path of the key's SQLite file
     * @throws android.database.sqlite.SQLiteException if the file cannot be opened
     */
    public DatabaseHelper(Context context, String dbPath) {
        // The context is not used; only the path decides which file is opened. A file that cannot
        // be opened throws here rather than on the first query.
        this.database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
        this.connectionSource = new AndroidConnectionSource(database);
    }

    public EntityDao getEntityDao() {
        return getDao(Entity.class);
    }

    public FeatureDao getFeatureDao() {
        return getDao(Feature.class);
    }

    public StateDao getStateDao() {
        return getDao(State.class);
    }

    public NormalScoreDao getNormalScoreDao() {
        return getDao(NormalScore.class);
    }

    public NumericScoreDao getNumericScoreDao() {
        return getDao(NumericScore.class);
    }

    public DependencyScoreDao getDependencyScoreDao() {
        return getDao(DependencyScore.class);
    }

    public ScopingScoreDao getScopingScoreDao() {
        return getDao(ScopingScore.class);
    }

    public SubsetDao getSubsetDao() {
        return getDao(Subset.class);
    }

    public SubsetItemDao getSubsetItemDao() {
        return getDao(SubsetItem.class);
    }

    public EntityLinkDao getEntityLinkDao() {
        return getDao(EntityLink.class);
    }

    public EntityImageDao getEntityImageDao() {
        return getDao(EntityImage.class);
    }

    public FeatureImageDao getFeatureImageDao() {
        return getDao(FeatureImage.class);
    }

    public StateImageDao getStateImageDao() {
        return getDao(StateImage.class);
    }

    public SearchIndexDao getSearchIndexDao() {
        return getDao(SearchIndex.class);
    }

    /**
     * Forgets the DAOs and closes the database.
     */
    public synchronized void close() {
        // Unregistered before the local cache is cleared, so that DaoManager's own cache does not
        // hand back DAOs bound to this closed connection source.
        DaoManager.unregisterDaos(connectionSource);
        daos.clear();
        connectionSource.closeQuietly();
        // The isOpen check lets close() run more than once without closing an already closed
        // database.
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Returns the cached DAO of a model class, creating it (as named by the class's
     * DatabaseTable daoClass) on first use.
     *
     * @throws IllegalStateException if ORMLite cannot build the DAO
     */
    @SuppressWarnings("unchecked")
    private synchronized <D extends Dao<T, ?>, T> D getDao(Class<T> modelClass) {
        // For example, the first getEntityDao() finds nothing for Entity.class, builds the DAO and
        // stores it; later calls return that same instance.
        Dao<?, ?> dao = daos.get(modelClass);

        if (dao == null) {
            try {
                dao = DaoManager.createDao(connectionSource, modelClass);
            } catch (SQLException e) {
                // The checked SQLException is rethrown unchecked, so the getters need no throws
                // clause. The cache is left unchanged, so the next call tries again.
                throw new IllegalStateException("Cannot create the DAO of " + modelClass.getSimpleName(), e);
            }
            daos.put(modelClass, dao);
        }

        // This cast is unchecked: a getter whose DAO type differs from the model's daoClass fails
        // with ClassCastException at its call site, not here.
        return (D) dao;
    }
}
