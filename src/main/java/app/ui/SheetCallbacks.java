/*
 * Marker interface that adds nothing to ActivityHost; implementing it only tags a host type.
 */
package app.ui;

public interface SheetCallbacks extends ActivityHost {
}
