/*
 * A mutable single-value box; the no-argument constructor starts it at null.
 */
package app.text2;

public final class ValueHolder {
    public Object value;

    public ValueHolder(String value) {
       this.value = value;
    }

    public ValueHolder() {
       this(null);
    }
}
