/*
 * Mutable box whose value starts as the given Long, or as null from the no-argument constructor.
 */
package app.download;

public final class ValueHolder {
    public Object value;

    public ValueHolder(Long value) {
        this.value = value;
    }

    public ValueHolder() {
        this(null);
    }
}
