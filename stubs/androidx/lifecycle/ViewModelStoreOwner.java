// Stand-in for androidx.lifecycle.ViewModelStoreOwner (AndroidX Lifecycle): activities and fragments keep their view models.
package androidx.lifecycle;

/**
 * Declares no getViewModelStore(), which the AndroidX interface requires.
 */
public interface ViewModelStoreOwner {
}
