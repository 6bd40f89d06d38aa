// Stand-in for Mapbox Maps' SourceAddedCallback.
package com.mapbox.maps;

public interface SourceAddedCallback {
    void run(SourceAdded event);
}
