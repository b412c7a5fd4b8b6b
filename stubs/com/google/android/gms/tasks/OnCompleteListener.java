// Stand-in for the Play services Task that the Play In-App Review stand-in returns.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
