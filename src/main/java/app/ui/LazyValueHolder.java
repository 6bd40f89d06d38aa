package app.ui;

import kotlin.Lazy;

/**
 * DesiredAddressActivity's shared state: when its areas request may show a failure text again, and the map error
 * choices of the map screens that are not the main one (try again, reinstall, close): LazyHolder3's lazy value.
 */
public abstract class LazyValueHolder {
    public static long lastSyncTime;
    public static final Lazy iconIds = (Lazy) LazyHolder3.lazyValue;
}
