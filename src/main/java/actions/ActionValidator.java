/*
 * Only entities with a positive id and a fact sheet qualify; because && short-circuits, the lookup
 * is skipped for other types.
 */
package actions;

import app.util.FactSheetLookup;

/**
 * Tells whether an item (type 1 feature, 2 state, 3 entity) can be opened directly.
 */
public final class ActionValidator {

    private ActionValidator() {
    }

    /** True for an entity (item type 3) that has a fact sheet. */
    public static boolean canOpenEntity(byte itemType, int itemId) {
        return itemType == 3 && itemId > 0 && FactSheetLookup.hasEntityFactSheet(itemId);
    }
}
