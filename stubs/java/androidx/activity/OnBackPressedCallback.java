// Stands in for androidx.activity.OnBackPressedCallback (activity, an AAR): a back handler that can be switched on and off.
package androidx.activity;

public abstract class OnBackPressedCallback {
    private boolean enabled;
    Runnable remover;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Drops this callback from the dispatcher it was added to. */
    public final void remove() {
        if (remover != null) remover.run();
    }

    /** Runs when back is pressed while this callback is the last enabled one. */
    public abstract void handleOnBackPressed();
}
