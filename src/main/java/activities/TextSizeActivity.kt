/*
 * Lets the user pick a text scale on an eleven-step seek bar and shows it live on a sample order
 * row. onPostCreate builds the preview holder, binds one order view through an adapter over an
 * empty fare list, and maps the stored font scale onto a seek bar position. The holder then serves
 * applyPaddings, onConfigurationChanged and the seek bar callbacks, which all skip their preview
 * work while it is null. Dragging rescales the preview at most once per 100 ms, and releasing the
 * thumb stores the final scale in the application and in preferences. Portrait and landscape place
 * the reset button and bottom padding differently.
 */
package activities

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import app.LocalizedApplication
import app.geo2.MapHelpers
import activities.BaseActivity
import app.ui.ClickHandler
import app.ui.InsetsLayoutHolder
import app.ui.ItemViewHolder2
import app.ui.NoOpCallbacksActivity
import app.ui.OrderListAdapter
import app.ui.ViewUtils
import app.util2.MainThread
import app.util2.ToastUtils
import app.util2.TypefaceHelper
import app.res.ids.StringRes as StringIds
import data.Prefs
import app.tasks.DispatchRunnable
import app.tasks.PrefsBundleSync
import app.res.ids.BooleanRes
import app.res.ids.DimenIds
import app.res.ids.LayoutRes as LayoutIds
import app.res.ids.StringRes
import app.res.ids.ViewIds
import app.AppState

class TextSizeActivity : NoOpCallbacksActivity(), SeekBar.OnSeekBarChangeListener {
    /**
     * Stays null until onPostCreate builds it, and this class assigns it nowhere else, so every
     * method that touches the preview checks it first.
     */
    var previewHolder: InsetsLayoutHolder? = null
    /**
     * True while a deferred preview update is posted; onProgressChanged drops changes while it is
     * set, and onStopTrackingTouch clears it and cancels the post.
     */
    var progressUpdatePending = false
    /**
     * elapsedRealtime of the last preview rescale, 0 until the first one, so the first drag step
     * passes the 100 ms check.
     */
    var lastProgressTime = 0L
    /**
     * Runnable that onProgressChanged posts with the remaining delay and that onStopTrackingTouch
     * cancels.
     */
    val progressRunnable2 = DispatchRunnable(this, 20)

    override fun applyPaddings(
        paddingLeft: Int,
        paddingTop: Int,
        leftMargin: Int,
        paddingBottom: Int,
        rightMargin: Int
    ) {
        // The bottom padding is raised to at least the text_size_bottom_padding dimension unless
        // low_screen is set; e.g. with a 48 px dimension and paddingBottom 20 the base class gets
        // 48, while with low_screen it gets max(0, 20) = 20.
        super.applyPaddings(
            paddingLeft,
            paddingTop,
            leftMargin,
            kotlin.math.max(
                if (resources.getBoolean(BooleanRes.low_screen)) {
                    0
                } else {
                    resources.getDimension(DimenIds.text_size_bottom_padding).toInt()
                }, paddingBottom
            ),
            rightMargin
        )
        // The preview holder gets the unadjusted paddingBottom, not the raised value passed to the
        // base class.
        val holder = previewHolder
        if (holder != null) {
            holder.setMargins(paddingLeft, paddingTop, leftMargin, paddingBottom, rightMargin)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val holder1 = previewHolder
        if (holder1 != null) {
            val container = holder1.listContainer
            val footerContainer = holder1.footerContainer
            // In landscape, while the footer holds views, moveViewToParent is called on the
            // holder, the same call onPostCreate makes in landscape; on phones the list
            // container's bottom padding is set equal to its top.
            if (isLandscape()) {
                if (footerContainer.childCount != 0) {
                    ViewUtils.moveViewToParent(holder1)
                }
                val tablet = resources.getBoolean(BooleanRes.is_tablet)
                if (!tablet) {
                    val paddingTop = container.paddingTop
                    if (paddingTop != container.paddingBottom) {
                        container.setPadding(
                            container.paddingLeft,
                            paddingTop,
                            container.paddingRight,
                            paddingTop
                        )
                    }
                }
            } else {
                // In portrait with an empty footer, the clear button moves from the dropdown
                // container into the footer, which is made visible, and its right margin copies
                // its left. The button is removed first because a view can have only one parent.
                if (footerContainer.childCount <= 0) {
                    val button = holder1.clearButton
                    val v = holder1.dropdownContainer
                    v.removeView(button)
                    footerContainer.visibility = View.VISIBLE
                    val lp = button.layoutParams
                    val lp11 = lp as? ViewGroup.MarginLayoutParams
                    if (lp11 != null) {
                        lp11.rightMargin = lp11.leftMargin
                        button.layoutParams = lp11
                    }
                    footerContainer.addView(button)
                }
                val tablet = resources.getBoolean(BooleanRes.is_tablet)
                if (!tablet) {
                    val paddingTop = container.paddingTop
                    // Phones in portrait get twice the top padding at the bottom, e.g. top 16
                    // gives bottom 32, which matches what onPostCreate sets.
                    val newPadding = paddingTop shl 1
                    if (newPadding != container.paddingBottom) {
                        container.setPadding(
                            container.paddingLeft,
                            paddingTop,
                            container.paddingRight,
                            newPadding
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isFinishing()) {
            setContentViewSafe(LayoutIds.text_size)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs only when onCreate got the content view in place; otherwise there is no preview to
        // build.
        if (contentViewSet) {
            setTitleRes(StringRes.TextSize)
            val contentView = findViewById<ViewGroup>(ViewIds.Container)
            val fontScale = LocalizedApplication.fontScale.floatValue
            val holder1 = InsetsLayoutHolder(fontScale, contentView)
            previewHolder = holder1
            val holder = holder1.searchView
            val container = holder.container
            val viewHolder = ItemViewHolder2(holder, null, container.findViewById<View>(ViewIds.Space))
            container.setTag(viewHolder)
            val settings = MapHelpers.loadSettings(this)
            // The adapter exists only to bind one sample order row into container with the current
            // font scale and theme.
            val dummyAdapter = OrderListAdapter(
                this,
                this,
                java.util.ArrayList<app.model2.Fare>(),
                false,
                1,
                fontScale,
                true,
                darkTheme,
                false,
            )
            val tmpContainer = dummyAdapter
                .bindOrderView(settings, 1, container, holder1.container, false, true)
            // Both address lines may wrap to a second line and end with an ellipsis beyond that.
            holder.address1.apply {
                isSingleLine = false
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
            }
            holder.address2.apply {
                isSingleLine = false
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
            }
            // If binding returned a view other than the prepared container, the preview cannot be
            // shown: contentViewSet is cleared, an error toast appears and the activity finishes.
            if (tmpContainer != container) {
                contentViewSet = false
                ToastUtils.showToastRes(this, StringIds.ErrorTryAgain, false)
                finish()
                return
            }
            // seek bar steps: 5 is the default scale, each step below is 0.05 and each step above is 0.1
            var toScale = 5
            if (fontScale != 1f) {
                if (fontScale < 1f) {
                    // Below 1 the gap is rounded to whole 0.05 steps and clamped at 0, e.g. 0.9
                    // gives 0.1 / 0.05 + 0.5 = 2.5, truncated to 2, so progress 3; 0.5 gives 10
                    // steps and clamps to 0.
                    toScale = kotlin.math.max(0, 5 - ((1f - fontScale) / 0.05f + 0.5f).toInt())
                } else {
                    // Above 1 it rounds to 0.1 steps and clamps at 10, e.g. 1.2 gives 2 steps and
                    // progress 7.
                    toScale = kotlin.math.min(
                        10,
                        5 + (((fontScale - 1f) / 0.1f) + 0.5f).toInt()
                    )
                }
            }
            val seek = holder1.seekBar
            seek.max = 10
            seek.progress = toScale
            seek.setOnSeekBarChangeListener(this)
            holder1.clearButton.setOnClickListener(ClickHandler(this, 12))
            // The same layout rule as onConfigurationChanged, applied once for the starting
            // orientation.
            if (isLandscape()) {
                ViewUtils.moveViewToParent(holder1)
            } else {
                val tablet = resources.getBoolean(BooleanRes.is_tablet)
                if (!tablet) {
                    val container = holder1.listContainer
                    container.setPadding(
                        container.paddingLeft,
                        container.paddingTop,
                        container.paddingRight,
                        container.paddingTop shl 1
                    )
                }
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            val holder = previewHolder
            if (holder == null) {
                return
            }
            // Reset is enabled only away from the default step 5.
            holder.clearButton.isEnabled = progress != 5
            // While a deferred update is pending, further changes are dropped; if the last rescale
            // was under 100 ms ago, the remaining time is posted, e.g. last at 1000 and now 1040
            // posts after 60 ms.
            if (!progressUpdatePending) {
                // at most one preview update per 100 ms, later ones are deferred
                val currentUptime = SystemClock.elapsedRealtime()
                val diff = currentUptime - lastProgressTime
                if (diff < 100) {
                    progressUpdatePending = true
                    MainThread.postDelayed2((100 - diff), progressRunnable2)
                    return
                }
                lastProgressTime = currentUptime
                val fontScale = ViewUtils.scaleForZoom(progress)
                TypefaceHelper.scaleTextSizes(fontScale, holder.root, ((ViewUtils.lazyInstance as Lazy<*>).value as IntArray))
                // Tells the caller the text size changed.
                setResult(Activity.RESULT_OK)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * Releasing the thumb commits the current step whatever the throttling: a pending deferred
     * update is cancelled because the final scale is applied directly below.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (progressUpdatePending) {
            progressUpdatePending = false
            MainThread.cancel(progressRunnable2)
        }
        val newFontScale = ViewUtils.scaleForZoom(seekBar.progress)
        AppState.cachedKey // value is not used
        // The application value is updated before persisting, so it changes even when the
        // preference is only removed.
        LocalizedApplication.fontScale.floatValue = newFontScale
        // A scale of exactly 1 removes the text_size key instead of storing the default.
        if (newFontScale == 1f) {
            PrefsBundleSync.prefsHolder.removeDirect(this, "text_size")
        } else {
            val prefsHolder = PrefsBundleSync.prefsHolder
            // The editor is obtained and applied while holding the lock on the Prefs class.
            synchronized(Prefs::class.java) {
                prefsHolder.getDirectEditor(
                    this
                ).putFloat("text_size", newFontScale).apply()
            }
        }
        val holder = previewHolder
        if (holder != null) {
            TypefaceHelper.scaleTextSizes(newFontScale, holder.root, ((ViewUtils.lazyInstance as Lazy<*>).value as IntArray))
        }
    }

    override fun isBackHandlingEnabled(): Boolean {
        return false
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
