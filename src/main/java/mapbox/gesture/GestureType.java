/*
 * Four gesture kinds, with ordinals DoubleTap 0, Scale 1, ScaleQuickZoom 2 and Shove 3.
 */
package mapbox.gesture;

public enum GestureType {
    DoubleTap,
    Scale,
    ScaleQuickZoom,
    Shove,
}
