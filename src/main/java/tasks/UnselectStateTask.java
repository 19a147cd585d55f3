/*
 * Unselects one state in the KeyMatcher on the shared worker thread.
 */
package tasks;

/** Unselects a state. */
public class UnselectStateTask extends KeyTask {

    private final int stateId;

    public UnselectStateTask(int stateId) {
        this.stateId = stateId;
    }

    @Override
    protected void work() {
        keyMatcher().unselectState(stateId);
    }
}
