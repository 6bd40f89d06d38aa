/*
 * Three shared Box constants, wrapping the string "GET", DispatcherHolder.DEFAULT and null
 * respectively.
 */
package app.network2;

import app.lazy.Box;

public abstract class HttpMethods {
    public static final Box GET_METHOD = new Box("GET");
    public static final Box ALTERNATE_METHOD = new Box(DispatcherHolder.DEFAULT);
    public static final Box NULL_METHOD = new Box(null);
}
