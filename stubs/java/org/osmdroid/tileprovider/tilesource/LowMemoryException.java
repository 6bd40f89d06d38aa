package org.osmdroid.tileprovider.tilesource;

/** Stand-in for the OSM map library's exception: a tile could not be decoded for lack of memory. */
public class LowMemoryException extends Exception {
    public LowMemoryException(Throwable cause) {
        super(cause);
    }
}
