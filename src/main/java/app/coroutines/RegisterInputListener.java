/*
 * Marker interface that adds nothing to ItemCallbacks; RegisterInputViewModel implements it.
 */
package app.coroutines;

import app.carinput.ItemCallbacks;

public interface RegisterInputListener extends ItemCallbacks {
}
