package app.common;

import com.google.android.gms.tasks.Task;

public interface StringSource {
    /**
     * Implementations return the String value wrapped in a Task.
     */
    Task<String> load();
}
