/*
 * Watches an ad ViewPager and undoes the zoom on photos that are off screen.
 */
package app.ui;

import android.util.SparseArray;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import app.gesture.PhotoZoomer;

import java.util.ArrayList;

public final class PageIdleListener implements ViewPager.OnPageChangeListener {
    public final ViewPager pager;

    public PageIdleListener(ViewPager viewPager) {
        this.pager = viewPager;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
    }

    // Once scrolling stops, resets the zoom of images on pages other than the current one.
    @Override
    public final void onPageScrollStateChanged(int state) {
        AdPagerAdapter adPagerAdapter;
        // Nothing happens without an AdPagerAdapter.
        if (state == ViewPager.SCROLL_STATE_IDLE && (adPagerAdapter = (AdPagerAdapter) this.pager.getAdapter()) != null) {
            int currentItem = this.pager.getCurrentItem();
            ArrayList loaders = adPagerAdapter.loaders;
            int size = loaders.size();
            // Checks every zoomer against every page except the current one. With pages 1, 2 and 3
            // and current page 2, zoomers showing images on pages 1 and 3 are reset, while page 2
            // keeps its zoom.
            for (int i2 = 0; i2 < size; i2++) {
                PhotoZoomer photoZoomer = (PhotoZoomer) loaders.get(i2);
                SparseArray sparseArray = adPagerAdapter.pageHolders;
                for (int size2 = sparseArray.size() - 1; -1 < size2; size2--) {
                    int keyAt = sparseArray.keyAt(size2);
                    if (keyAt != currentItem) {
                        // Each page holder is a FrameLayout whose child at index 1 is the image. A
                        // zoomer matches a page when its image view is that same view object.
                        if (photoZoomer.getImageView() == ((FrameLayout) sparseArray.get(keyAt)).getChildAt(1)) {
                            photoZoomer.resetMatrix();
                        }
                    }
                }
            }
        }
    }
}
