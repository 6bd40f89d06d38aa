// Stand-in for Google Play services / Play Core's SynchronizationGuard (a plain stand-in): only the members the app's code uses.
package com.google.android.datatransport.runtime.synchronization;

public class SynchronizationGuard {
    public static interface CriticalSection<T> {
        T execute();
    }
}
