// Stand-in for androidx.lifecycle.LifecycleOwner (AndroidX Lifecycle): marks what CameraX binds its use cases to (activities and fragments).
package androidx.lifecycle;

/**
 * Declares no getLifecycle(), which the AndroidX LifecycleOwner interface requires.
 */
public interface LifecycleOwner {
}
