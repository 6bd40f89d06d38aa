/*
 * The two hint kinds that MenuState stores and parcels by name.
 */
package app.ui5;

public enum SwipeHintType {
   SWIPE_RIGHT,
   TOUCH_MENU;
}
