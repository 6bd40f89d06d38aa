package app.request;

/**
 * Single-method interface receiving a RequestResult, so a lambda can implement it.
 */
public interface ResultCallback {
    void onResult(RequestResult result);
}
