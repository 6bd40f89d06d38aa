package app.request;

/**
 * Single-method interface receiving a DispatcherHolder, so a lambda can implement it.
 */
public interface ResultCallback {
    void onResult(DispatcherHolder dispatcherHolder);
}
