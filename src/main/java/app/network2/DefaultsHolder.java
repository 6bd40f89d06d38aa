/*
 * Holds one shared RetryStatusCodes instance, created once when the interface is initialized.
 */
package app.network2;

import http.RetryStatusCodes;

public interface DefaultsHolder {
    public static final RetryStatusCodes DEFAULT = new RetryStatusCodes();
}
