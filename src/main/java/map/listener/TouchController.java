/*
 * An empty type; the map view's getController returns it, and callers cast it to MapController.
 */
package map.listener;

public interface TouchController {


}
