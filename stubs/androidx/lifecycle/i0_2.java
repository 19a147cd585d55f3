// Stand-in for androidx.lifecycle.ViewModel under its obfuscated name i0_2 (AndroidX Lifecycle): a plain base class.
package androidx.lifecycle;

public abstract class i0_2 {
}
