/*
 * Declares an empty marker interface with no methods.
 */
package map;

public interface MapListener {
}
