/*
 * Completion callback for a DispatchController that runs the controller's dismissAction when an
 * operation reports it did not complete. A completed operation triggers nothing, and both mode
 * branches act the same way.
 */
package app.ui;

public final class DispatchHandler {
    public final int mode;
    public final DispatchController owner;

    public DispatchHandler(DispatchController controller, int i) {
        this.mode = i;
        this.owner = controller;
    }

    public final void onComplete(boolean completed) {
        switch (mode) {
            case 0:
                if (!completed) {
                    owner.dismissAction.execute();
                }
                return;
            default:
                if (!completed) {
                    owner.dismissAction.execute();
                }
                return;
        }
    }
}
