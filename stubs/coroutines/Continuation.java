// Stand-in for kotlin.coroutines.Continuation (kotlin-stdlib) under the package-truncated name coroutines: e = getContext, f = resumeWith.
package coroutines;

public interface Continuation<T> {
    /** Obfuscated name of getContext. */
    CoroutineContext e();

    /** Obfuscated name of resumeWith: the value, or a failure standing for a thrown exception. */
    void f(Object result);
}
