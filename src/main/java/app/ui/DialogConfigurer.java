/*
 * Callback that receives an XAlertDialog so a caller can adjust it.
 */
package app.ui;

import androidx.appcompat.app.XAlertDialog;

public interface DialogConfigurer {
    void configure(XAlertDialog dialog);
}
