// Stand-in for kotlin.coroutines.CoroutineContext (kotlin-stdlib) under the package-truncated name coroutines: used as a type only (no member is called).
package coroutines;

public interface CoroutineContext {
}
