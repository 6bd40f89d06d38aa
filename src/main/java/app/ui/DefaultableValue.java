/*
 * Holds a primary and a fallback value, and resolves to the primary when it is non-null, otherwise
 * to the fallback.
 */
package app.ui;

import android.widget.TextView;

public abstract class DefaultableValue {
    public Object primary;
    public Object fallback;

    /**
     * primary starts null, so resolve() returns the fallback until primary is assigned.
     */
    public DefaultableValue(Object fallback) {
        super();
        primary = null;
        this.fallback = fallback;
    }

    public DefaultableValue(TextView primary, TextView fallback) {
        super();
        this.primary = primary;
        this.fallback = fallback;
    }

    public Object resolve() {
        Object primary = this.primary;
        return ((primary == null) ? this.fallback : primary);
    }
}
