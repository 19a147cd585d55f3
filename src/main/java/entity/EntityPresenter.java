package entity;

import app.data.DataSource;
import com.belbeza.lucid.mobile.app.views.entities.model.EntityItem;

import mvp.MvpPresenter;

/**
 * Interface required for entity list presentation.
 */
public interface EntityPresenter extends MvpPresenter<EntityView>, DataSource<EntityItem> {

    /**
     * Start loading the entities
     */
    void loadEntities();

    /**
     * Try to find an entity matching the given id if one has already been loaded
     * @param id the entity's unique ID
     * @return the entity or null if not found
     */
    EntityItem findEntityById(int id);

}
