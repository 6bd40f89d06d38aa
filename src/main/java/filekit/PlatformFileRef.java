/*
 * Wraps a DbHelper delegate as a value object. Equality and hash code come from the delegate
 * alone, and the string form is produced by DbHelper.format.
 */
package filekit;

import org.jetbrains.annotations.NotNull;

public final class PlatformFileRef {

    public PlatformFileRef(@NotNull DbHelper delegate) {
        this.delegate = delegate;
    }

    @NotNull
    @Override
    public final String toString() {
        return DbHelper.format(this);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once; any other object is equal only when it is a
        // PlatformFileRef with an equal delegate, which keeps equals consistent with hashCode.
        if (this != other) {
            if (!(other instanceof PlatformFileRef)) {
                return false;
            }

            if (!this.delegate.equals(((PlatformFileRef) other).delegate)) {
                return false;
            }
        }

        return true;
    }

    @NotNull
    public final DbHelper delegate;
    @NotNull
    public static final PlatformFileSerializerProvider Companion = new PlatformFileSerializerProvider();
}
