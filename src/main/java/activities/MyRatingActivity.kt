package activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.res.ids.LayoutRes
import app.res.ids.StringRes
import app.res.ids.ViewIds
import app.sound.DialogParamsPool
import app.ui.RatingActivityRunnable
import app.ui.RatingLayout
import app.ui.RatingResponseHandler
import app.ui.RatingResultCallback
import app.ui.RatingSubmitHandler
import app.util2.ErrorReporter
import app.util2.MainThread
import data.RatingInfo
import util.RatingView

/**
 * The driver's rating (my_rating): the rating in percent on a bar, and the offer to restore it. A
 * failed load is asked for again (RatingResultCallback); restoring asks first and sends
 * restore_rating (RatingSubmitHandler); an action on the rating goes as rating_action.
 */
class MyRatingActivity : BaseDriverActivity(), DialogInterface.OnClickListener {
    companion object {
        /** Error toasts show at most once in 5 s, on every rating screen. */
        @JvmField var lastShownTime = 0L
        /** The account confirmation the rating screen opens when the server asks for it. */
        @JvmField var accountConfirmIntent: Intent? = null
    }

    @JvmField var views: RatingLayout? = null
    @JvmField var ratingInfo: RatingInfo? = null
    @JvmField var ratingRequested = false
    /** Set while an action or a restore is in flight; the next answer of my_rating ends it. */
    @JvmField var actionPending = false
    /** Shows "please wait" when the rating takes more than a second. */
    @JvmField val refreshTask = RatingActivityRunnable(this, 1)

    override fun getContentViewId(): Int = ViewIds.Content

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isFinishing) setContentViewSafe(LayoutRes.my_rating)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!contentViewSet) return
        setTitleRes(StringRes.MyRating)
        val layout = RatingLayout()
        layout.scaleChildren(MyStatsActivity.textScale, findViewById<ViewGroup>(ViewIds.Content2))
        views = layout
        ErrorReporter.setVisibility(View.INVISIBLE, layout.progressGroup)
        ErrorReporter.setVisibility(View.GONE, layout.contentLayout)
        layout.restoreRating?.setOnClickListener { confirmRestore() }
        requestMyRating()
    }

    override fun onDestroy() {
        MainThread.cancel(refreshTask)
        super.onDestroy()
    }

    fun requestMyRating() {
        if (ratingRequested) return
        ratingRequested = true
        MainThread.cancel(refreshTask)
        MainThread.postDelayed2(1000L, refreshTask)
        RatingResultCallback(this).send(1, "my_rating", "")
    }

    /** Fills the views from the answer; wide: the screen is wider than tall. */
    fun updateRatingViews(info: RatingInfo, views: RatingLayout, wide: Boolean) {
        (views.ratingBar as RatingView?)?.let {
            it.rating = info.rating
            it.invalidate()
        }
        views.rating1?.text = getString(StringRes.RatingClnDotFmt, info.rating.toString())
        views.ratingMax?.text = getString(StringRes.RatingClnMax)
        val restore = info.restore
        ErrorReporter.setVisibility(if (restore.isNullOrEmpty()) View.GONE else View.VISIBLE, views.restoreRating)
        views.restoreTitle?.text = getString(StringRes.RestoreRating)
        (views.restoreComment as android.widget.TextView?)?.text = restore
        views.contentLayout?.orientation(wide)
    }

    private fun ViewGroup.orientation(wide: Boolean) {
        if (this is android.widget.LinearLayout) orientation = if (wide) android.widget.LinearLayout.HORIZONTAL else android.widget.LinearLayout.VERTICAL
    }

    fun setButtonsEnabled(enabled: Boolean) {
        setProgressVisibility(!enabled)
        views?.restoreRating?.isEnabled = enabled
    }

    /** Asks before restoring the rating at the offered terms. */
    fun confirmRestore() {
        val restore = ratingInfo?.restore ?: return
        val params = DialogParamsPool.obtain(getString(StringRes.ConfirmRestoreRatingQstFmt, restore))
        params.positiveListener = this
        params.neutralText = getString(StringRes.Cancel)
        showDialog(params)
    }

    /** The restore was confirmed (or repeated after an error). */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        setButtonsEnabled(false)
        RatingSubmitHandler(this).send(1, "restore_rating", "")
    }

    /** An action on the rating, as a choice of the rating's dialog gives it. */
    fun runAction(action: Int) {
        setButtonsEnabled(false)
        RatingResponseHandler(this).send(1, "rating_action", "action=$action")
    }

    fun showText(text: String) = showMessage(text)

    /** The restore went through: the rating is loaded anew. */
    fun onSubmitSuccess() {
        actionPending = true
        requestMyRating()
    }
}
