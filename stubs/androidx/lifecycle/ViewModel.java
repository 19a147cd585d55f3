// Stand-in for androidx.lifecycle.ViewModel (AndroidX Lifecycle): a plain base class.
package androidx.lifecycle;

/**
 * Has no onCleared() hook, unlike the AndroidX ViewModel.
 */
public abstract class ViewModel {
}
