/*
 * Static holders: an int-keyed SparseArray of pending results, a lock object and a request
 * counter.
 */
package app.push;

import android.util.SparseArray;

public abstract class PendingResults {
    public static final SparseArray pendingResults = new SparseArray();
    public static final Object lock = new Object();
    public static int requestCounter;
}
