// Stand-in for Google Play services' Task API: only the members the app's code uses.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
