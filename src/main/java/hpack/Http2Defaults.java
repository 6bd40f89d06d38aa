/*
 * Holds only a shared INSTANCE and declares no other members.
 */
package hpack;

public final class Http2Defaults {
    public static final Http2Defaults INSTANCE = new Http2Defaults();
}
