/*
 * Mutable one-value holder; value is public and can be replaced at any time.
 */
package app.lazy;

public final class Box {
    public Object value;

    public Box(Object value) {
        this.value = value;
    }
}
