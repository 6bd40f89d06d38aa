// Stand-in for Material's CarouselLayoutManager (an AAR): only the layout-change hook the app's
// LayoutChangeListener3 (mode 2) calls; no carousel is laid out here.
package com.google.android.material.carousel;

import android.view.View;

public class CarouselLayoutManager {
    /** The recycler view was laid out anew: the carousel would recompute its keylines; nothing to do here. */
    public static void d(CarouselLayoutManager manager, View view, int left, int top, int right, int bottom,
                         int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }
}
