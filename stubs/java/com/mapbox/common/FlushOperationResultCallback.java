// Stand-in for Mapbox's FlushOperationResultCallback: only the members the app's code uses.
package com.mapbox.common;

public interface FlushOperationResultCallback {
    void run(com.mapbox.bindgen.Expected result);
}
