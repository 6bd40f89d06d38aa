/*
 * Mutable pair of an int value and an enabled flag.
 */
package app.util2;

public final class ValueFlag {
    public int value;
    public boolean enabled;

    public ValueFlag(int v, boolean e) {
        this.value = v;
        this.enabled = e;
    }
}
