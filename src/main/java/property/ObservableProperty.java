/*
 * Stores one value for a delegated property and lets subclasses veto or react to writes. setValue
 * first calls beforeChange with the old and new values. Only if that returns true does it store
 * the new value and call afterChange with both. Reads return the stored value directly.
 */
package property;

import app.marker.PropertyContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ObservableProperty implements ReadWriteProperty {
    private Object value;

    public ObservableProperty(Object obj) {
        this.value = obj;
    }

    @Override
    public Object getValue(@Nullable Object obj, @NotNull PropertyContext property) {
        property.getClass();
        return this.value;
    }

    @Override
    public void setValue(@Nullable Object obj, @NotNull PropertyContext property, Object value) {
        property.getClass();
        Object obj2 = this.value;
        if (beforeChange(property, obj2, value)) {
            this.value = value;
            afterChange(property, obj2, value);
        }
    }

    public abstract void afterChange(PropertyContext property, Object obj, Object value);

    /**
     * Accepts every change by default. An override that returns false keeps the old value and
     * skips afterChange.
     */
    public boolean beforeChange(@NotNull PropertyContext property, Object obj, Object value) {
        property.getClass();
        return true;
    }

    @Override
    @NotNull
    public String toString() {
        return "ObservableProperty(value=" + this.value + ')';
    }
}
