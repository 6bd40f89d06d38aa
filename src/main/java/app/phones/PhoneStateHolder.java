/*
 * Empty marker type; phonesList casts every instance it gets to PhoneViewModel.
 */
package app.phones;

public interface PhoneStateHolder {
}
