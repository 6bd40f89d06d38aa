package app.ui5;

/**
 * The gesture a lesson slide asks for. RideStatusContent picks its hint by declaration order: the
 * swipe hint first, then the arrow with the touch hint.
 */
public enum GestureType {
   SWIPE_UP_AMOUNT,
   TOUCH_MAP;
}
