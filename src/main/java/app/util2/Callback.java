/*
 * Single-method callback signalling that some work has finished, with no result.
 */
package app.util2;

public interface Callback {
    void onFinished();
}
