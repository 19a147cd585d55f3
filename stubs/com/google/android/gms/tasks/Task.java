// Stand-in for com.google.android.gms.tasks.Task (Play services tasks, served only as an AAR): used as a type only (no member is called).
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public Task() {
    }
}
