// Stand-in for kotlin.coroutines.intrinsics (IntrinsicsKt, kotlin-stdlib) under the package-truncated name intrinsics: a = createCoroutineUnintercepted, b = intercepted, c = COROUTINE_SUSPENDED.
package intrinsics;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineIntrinsics {
    private static final Object COROUTINE_SUSPENDED = new Object() {
        @Override
        public String toString() {
            return "COROUTINE_SUSPENDED";
        }
    };

    private CoroutineIntrinsics() {
    }

    /**
     * Obfuscated name of createCoroutineUnintercepted: a continuation that, when resumed, runs the
     * block with the receiver and completion, and resumes completion with what the block returns
     * unless it returns c() (it then resumes completion itself). A throwable from the block goes to
     * the caller of the resume.
     */
    public static <R, T> Continuation<Object> a(
            final Function2<? super R, ? super Continuation<? super T>, ? extends Object> block,
            final R receiver, final Continuation<? super T> completion) {
        return new Continuation<Object>() {
            @Override
            public CoroutineContext e() {
                return completion.e();
            }

            @Override
            public void f(Object result) {
                Object outcome = block.invoke(receiver, completion);
                if (outcome != COROUTINE_SUSPENDED) {
                    completion.f(outcome);
                }
            }
        };
    }

    /** Obfuscated name of intercepted: no context here holds an interceptor, so the continuation itself. */
    public static <T> Continuation<T> b(Continuation<T> continuation) {
        return continuation;
    }

    /** Obfuscated name of COROUTINE_SUSPENDED: the marker a suspending block returns when it will resume later. */
    public static Object c() {
        return COROUTINE_SUSPENDED;
    }
}
