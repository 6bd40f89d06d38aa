/*
 * Static AtomicReference that starts at null and is shared by all code that reads this class.
 */
package app.lazy;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicHolder {
    public static final AtomicReference REFERENCE = new AtomicReference(null);
}
