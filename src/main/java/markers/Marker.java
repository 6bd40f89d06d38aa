/*
 * Empty abstract base type with no members, used only through subclasses.
 */
package markers;

public abstract class Marker {
}
