package app.ui3;

/**
 * A screen that hears the driver touch its map: the finger goes down, and is lifted again.
 */
public interface TapCallback {
    void onTouchDown();

    void onTap();
}
