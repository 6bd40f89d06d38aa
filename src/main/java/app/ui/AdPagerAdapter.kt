/*
 * Supplies a ViewPager with one FrameLayout page per entry in urls, with a spinner at child 0 and
 * an ImageView at child 1. instantiateItem reuses the page already kept for a position, or else
 * takes one from the recycled pool, or else inflates a new one. destroyItem clears the image,
 * resets any zoomer bound to it and returns the page to the pool. The page at startIndex shows
 * firstImage at once with zoom enabled, and other pages show the spinner while the host is asked
 * to preload their URL. firstImage is shown at most once, because it is cleared after its first
 * use.
 */
package app.ui

import activities.AdActivity
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import app.callback.MultiCallback
import app.gesture.PhotoZoomer
import app.util2.ErrorReporter
import app.res.ids.LayoutRes
import java.util.ArrayList

class AdPagerAdapter(
    private val host: AdActivity,
    @JvmField val urls: ArrayList<String>,
    private var firstImage: Drawable?,
    private val startIndex: Int
) : PagerAdapter() {

    @JvmField var pageSwitched = false
    private val inflater: LayoutInflater = host.layoutInflater
    private val pageViews = SparseArray<FrameLayout>()
    /**
     * Every zoomer created by setupZoom; destroyItem resets the ones whose image belongs to the
     * page being destroyed.
     */
    @JvmField val loaders = ArrayList<PhotoZoomer>()
    /**
     * Pages currently instantiated, keyed by position, so a second instantiateItem for the same
     * position reuses its page.
     */
    @JvmField val pageHolders = SparseArray<FrameLayout>()
    /**
     * Pages detached by destroyItem, reused last in, first out.
     */
    private val recycled = ArrayList<FrameLayout>()

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        val holder = any as FrameLayout
        val image = holder.getChildAt(1) as ImageView
        image.setImageDrawable(null)
        pageViews.remove(position)
        for (z in loaders) {
            // Resets only the zoomer on this page's image, so a reused page does not keep an old
            // zoom state.
            if (z.imageView == image) z.reset()
        }
        recycled.add(holder)
        pageHolders.remove(position)
        container.removeView(holder)
    }

    override fun getCount(): Int {
        return urls.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val ads: ArrayList<String> = urls
        val recycledCount = recycled.size
        var holder = pageHolders.get(position)
        if (holder == null) {
            holder = if (recycledCount > 0) {
                // Removing from the end avoids shifting the remaining list entries.
                recycled.removeAt(recycledCount - 1)
            } else {
                inflater.inflate(
                    LayoutRes.ad_item_pager,
                    container,
                    false
                ) as FrameLayout
            }
            pageHolders.put(position, holder)
        }
        val firstDrawable = this.firstImage
        val image = holder.getChildAt(1) as ImageView
        val spinner = holder.getChildAt(0) as ProgressBar
        host.setupImageViewInsets(image)
        // Because firstImage is nulled below, a later re-creation of the start page takes the
        // preload path like any other page.
        if (startIndex == position && firstDrawable != null) {
            ErrorReporter.setVisibility(View.GONE, spinner)
            image.setImageDrawable(firstDrawable)
            setupZoom(image)
            this.firstImage = null
        } else {
            ErrorReporter.setVisibility(View.VISIBLE, spinner)
            val url = ads[position]
            // The spinner stays visible here, and the page's URL is handed to the host.
            host.preloadImage(url)
        }
        container.addView(holder)
        return holder
    }

    override fun isViewFromObject(v: View, any: Any): Boolean {
        // Each page's key object is the holder view itself, since instantiateItem returns the
        // holder.
        return (v == any)
    }

    /**
     * Sets the zoom range from the zoomer's current scale: the maximum is the larger of 3 and
     * three times that scale, the middle is the larger of 2 and twice it, and the minimum is the
     * scale itself. For example, scale 0.5 gives 3.0, 2.0 and 0.5, while scale 1.5 gives 4.5, 3.0
     * and 1.5.
     */
    fun setupZoom(imageView: ImageView) {
        val z = PhotoZoomer(imageView)
        z.setup()
        val scale = z.scale
        val maxScale = Math.max(3 * scale, 3.0f)
        PhotoZoomer.clamp(z.minScale, z.midScale, maxScale)
        z.maxScale = maxScale
        val midScale = Math.max(2 * scale, 2.0f)
        PhotoZoomer.clamp(z.minScale, midScale, z.maxScale)
        z.midScale = midScale
        PhotoZoomer.clamp(scale, midScale, z.maxScale)
        z.minScale = scale
        z.listener = host
        z.tapListener = MultiCallback(1, this, host)
        loaders.add(z)
        // Stores the zoomer as the view tag, so it can be reached from the ImageView alone.
        imageView.tag = z
    }
}
