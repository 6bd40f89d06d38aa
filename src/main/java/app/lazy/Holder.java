/*
 * Singleton with no fields or methods, usable only as a shared marker value.
 */
package app.lazy;

public final class Holder {
    public static final Holder INSTANCE = new Holder();
}
