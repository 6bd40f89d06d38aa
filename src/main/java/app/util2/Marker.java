/*
 * Empty interface declaring no methods, so implementing it only adds a type.
 */
package app.util2;

public interface Marker {
}
