/*
 * Marker type for the add-car screen's callbacks; it adds nothing to ItemCallbacks.
 */
package app.addcar;

import app.carinput.ItemCallbacks;

public interface AddCarState extends ItemCallbacks {
}
