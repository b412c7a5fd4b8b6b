// Stand-in for the Play services Task that the Play In-App Review stand-in returns:
// a task that is already complete when it is handed out.
package com.google.android.gms.tasks;

public class Task<T> {
    private final boolean ok;
    private final T result;

    public Task(boolean ok, T result) { this.ok = ok; this.result = result; }

    public boolean isSuccessful() { return ok; }

    /**
     * On failure this returns the result, where Play services throws.
     */
    public T getResult() { return result; }

    /** The task is complete, so the listener runs at once. */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> l) { l.onComplete(this); return this; }
}
