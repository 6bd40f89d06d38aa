package app.util2;

import java.util.ArrayList;

/**
 * Subclass of {@link ArrayList} that exposes the protected
 * {@link ArrayList#removeRange(int, int)} method.
 */
public final class ExposedArrayList extends ArrayList {

    /**
     * Calls runtime method {@link ArrayList#removeRange} (inherited and protected-visible).
     */
    @Override
    public void removeRange(int fromIndex, int toIndex) {
        // Removes indices fromIndex inclusive to toIndex exclusive in one shift; equal indices
        // remove nothing.
        super.removeRange(fromIndex, toIndex);
    }
}
