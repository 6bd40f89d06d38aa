/*
 * Network checker that reports availability as true on every call and keeps no state.
 */
package app.network2;

public final class AlwaysAvailable implements NetworkChecker {
    @Override
    public boolean isAvailable() {
        return true;
    }
}
