// Stand-in for kotlinx.coroutines.internal.ScopeCoroutine (kotlinx-coroutines-core, not taken from the registry: there ScopeCoroutine.makeCompletingOnce is internal, so Java sees it only as makeCompletingOnce$kotlinx_coroutines_core): a coroutine that resumes the continuation it was made for when it completes.
package kotlinx.coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class ScopeCoroutine<T> implements Continuation<T> {
    private final CoroutineContext context;
    private final Continuation<? super T> uCont;
    private boolean completed;

    public ScopeCoroutine(CoroutineContext context, Continuation<? super T> uCont) {
        this.context = context;
        this.uCont = uCont;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    /** Completes this coroutine with the result and resumes the waiting continuation with it. */
    @Override
    public void resumeWith(Object result) {
        // The result goes to uCont as given, never turned into a CompletedExceptionally state and
        // back as kotlinx.coroutines' ScopeCoroutine does.
        uCont.resumeWith(makeCompletingOnce(result));
    }

    /**
     * This coroutine has no children, so it completes at once and returns its final state; a
     * second completion is an error.
     */
    public final synchronized Object makeCompletingOnce(Object proposedUpdate) {
        if (completed) {
            throw new IllegalStateException("Job " + this + " is already complete or completing, but is being completed with "
                    + proposedUpdate);
        }
        completed = true;
        return proposedUpdate;
    }
}
