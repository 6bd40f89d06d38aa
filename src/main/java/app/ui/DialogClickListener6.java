/*
 * Dialog button listener whose action depends on kind: 0 clears App.showingAlert, and any other
 * value removes the "MANAGER" entry from ManagerRegistry.cache. The dialog and the pressed button
 * are not used.
 */
package app.ui;

import android.content.DialogInterface;

import app.App;

public final class DialogClickListener6 implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener6(int i) {
        super();
        kind = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                App.showingAlert = false;
                return;
            }
            default: {
                ManagerRegistry.cache.remove("MANAGER");
                return;
            }
        }
    }
}
