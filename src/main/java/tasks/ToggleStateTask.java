/*
 * Flips one state's selection on the worker thread.
 */
package tasks;

/** Selects a state, or unselects it when it is selected. */
public class ToggleStateTask extends KeyTask {

    private final int stateId;

    public ToggleStateTask(int stateId) {
        this.stateId = stateId;
    }

    @Override
    protected void work() {
        // The check and the change run in one worker task, so no other key task can run between
        // them.
        if (keyMatcher().isStateSelected(stateId)) {
            keyMatcher().unselectState(stateId);
        } else {
            keyMatcher().selectState(stateId);
        }
    }
}
