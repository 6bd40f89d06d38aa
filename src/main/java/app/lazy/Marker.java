/*
 * Empty interface, passed on to FetcherFactory.create by Registry.findFirstMatch.
 */
package app.lazy;

public interface Marker {
}
