// Stand-in for kotlinx.coroutines.JobSupportKt (kotlinx-coroutines-core, kept as a stand-in with ScopeCoroutine, see there): COMPLETING_WAITING_CHILDREN and unboxState.
package kotlinx.coroutines;

public final class JobSupportKt {
    /** A job finished its block but waits for children. */
    public static final Object COMPLETING_WAITING_CHILDREN = new Object() {
        @Override
        public String toString() {
            return "COMPLETING_WAITING_CHILDREN";
        }
    };

    private JobSupportKt() {
    }

    /** No state here is boxed, so the state itself. */
    public static Object unboxState(Object state) {
        // kotlinx.coroutines unwraps an IncompleteStateBox here; this stub never unwraps.
        return state;
    }
}
