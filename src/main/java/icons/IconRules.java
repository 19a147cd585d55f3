/*
 * Decides the entity icon from an EntityItem alone: a null item, any other type or a missing fact
 * sheet each give false.
 */
package icons;

import com.belbeza.lucid.mobile.app.views.entities.model.EntityItem;

/**
 * When an entity row shows the entity icon (the mark that a fact sheet can be opened): for entities
 * (type 0) that have a fact sheet.
 */
public class IconRules {

    public static boolean shouldShowIcon(EntityItem item) {
        return item != null && item.getEntityType() == 0 && item.hasFactsheet();
    }
}
