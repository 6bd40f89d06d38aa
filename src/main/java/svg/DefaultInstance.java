/*
 * Holds one shared Box, created with a null value when the class loads.
 */
package svg;

import app.lazy.Box;

public abstract class DefaultInstance {

    public static final Box defaultInstance;

    static {
        defaultInstance = new Box((Object)null);
    }
}
