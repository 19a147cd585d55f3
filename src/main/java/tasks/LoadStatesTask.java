package tasks;

/** Unselects a state. */
public class LoadStatesTask extends KeyTask {

    private final int stateId;

    public LoadStatesTask(int stateId) {
        this.stateId = stateId;
    }

    @Override
    protected void work() {
        keyMatcher().unselectState(stateId);
    }
}
