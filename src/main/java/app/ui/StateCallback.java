/*
 * Callback contract: takes an integer code and reports whether it is ready.
 */
package app.ui;

public interface StateCallback {
    void setValue(int code);

    boolean isReady();
}
