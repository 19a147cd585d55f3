/*
 * Back handling runs handlesBackPress → handleBackPress → handleBackPressed → collapseActiveGroup,
 * and calls onBackPressed only when collapsing returned false. With no overrides, every method
 * returns false.
 */
package callbacks;

/**
 * A fragment that may consume a back press before its activity does. Every method returns true
 * when the press was consumed.
 * <p>
 * Hosts call it under three names (handleBackPress, handleBackPressed, handlesBackPress) and
 * fragments implement it under others (handleBackPressed, handleBackPress, onBackPressed,
 * collapseActiveGroup). handleBackPressed is the one the others lead to: a fragment should
 * override handleBackPressed, or one of collapseActiveGroup / onBackPressed, or handleBackPress
 * when its host calls handleBackPress.
 */
public interface BackPressHandler {

    /**
     * For a fragment that goes back by closing the group it shows; false when there is none.
     */
    default boolean collapseActiveGroup() {
        return false;
    }

    /**
     * For a fragment that handles back itself; false when it does not.
     */
    default boolean onBackPressed() {
        return false;
    }

    default boolean handleBackPressed() {
        // The || short-circuits: when a group was collapsed, onBackPressed is not called, so one
        // press does only one thing.
        return collapseActiveGroup() || onBackPressed();
    }

    default boolean handleBackPress() {
        return handleBackPressed();
    }

    default boolean handlesBackPress() {
        return handleBackPress();
    }
}
