/*
 * Contract for drawable items that report their size, layer index, z-order and visibility.
 */
package app.lazy;

import android.graphics.Canvas;

public interface Layer {
    void draw(Canvas canvas);

    long getSize();

    int getLayerIndex();

    int getZOrder();

    boolean isVisible();
}
