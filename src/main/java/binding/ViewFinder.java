/*
 * Forwards every lookup to butterknife's Utils: the untyped overload goes to findRequiredView and
 * every typed method goes to findRequiredViewAsType, so the typed names differ only in spelling.
 */
package binding;

import android.view.View;

import butterknife.internal.Utils;

/**
 * View lookups for the _ViewBinding classes, under the names they call (the same lookups as
 * butterknife.internal.Utils). A required view that is missing, or of another type, throws
 * IllegalStateException. The one class for every package that names it (binding, bindings,
 * app.view).
 */
public class ViewFinder {

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredView(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findRequiredViewAs(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /**
     * Despite its name, this lookup is required too: a missing view throws rather than returning
     * null.
     */
    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
