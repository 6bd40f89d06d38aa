/*
 * Declares no methods, so it serves only as a type.
 */
package map.listener;

public interface ZoomController {


}
