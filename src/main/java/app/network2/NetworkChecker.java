/*
 * Contract for a network availability check, with a shared always-true fallback in ALWAYS.
 */
package app.network2;

public interface NetworkChecker {
    public static final AlwaysAvailable ALWAYS = new AlwaysAvailable();

    boolean isAvailable();
}
