package entity;

import com.belbeza.lucid.mobile.app.views.entities.model.EntityItem;

import java.util.List;

import mvp.MvpView;

/**
 * View required for entity list presentation.
 */
public interface EntityView extends MvpView {

    /**
     * Display the provided set of entities in a list format
     * @param entities the loaded entities
     */
    void showEntities(List<EntityItem> entities);
}
