// Stand-in for kotlinx.coroutines.JobSupportKt (kotlinx-coroutines-core) under the package-truncated name jobs.ChildHandleMarker: b = COMPLETING_WAITING_CHILDREN, h = unboxState.
package jobs;

public final class ChildHandleMarker {
    /** Obfuscated name of COMPLETING_WAITING_CHILDREN: a job finished its block but waits for children. */
    public static final Object b = new Object() {
        @Override
        public String toString() {
            return "COMPLETING_WAITING_CHILDREN";
        }
    };

    private ChildHandleMarker() {
    }

    /** Obfuscated name of unboxState: no state here is boxed, so the state itself. */
    public static Object h(Object state) {
        return state;
    }
}
