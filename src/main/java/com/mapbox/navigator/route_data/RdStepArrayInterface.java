package com.mapbox.navigator.route_data;

import androidx.annotation.NonNull;

/**
 * * The abstract array containing elements of specified type.
 */
public interface RdStepArrayInterface {
    /**
     * Get an element from array.
     * @param index of element
     * @return value
     */
    @NonNull
    RdStepInterface get(long index);

    /**
     * @return size of this array
     */
    long size();
}
