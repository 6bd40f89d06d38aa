/*
 * Builds an AdEditViews for the given root at the app's current font scale and keeps its views as
 * fields, renaming a few, such as priceLabel to amountLabel. The amount field gets an
 * InputTextWatcher during construction. When run as a Runnable, the class scrolls the form's
 * scroll view so that the bottom of its first child comes into view.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.LocalizedApplication
import animators.TextViewUpdater
import util.XScrollView2
import util.XSpinner

class PostFormViews(val root: ViewGroup) : Runnable {

    val scroll: XScrollView2
    @JvmField val progress: View
    @JvmField val progressText: TextView
    @JvmField val cancel: Button
    @JvmField val content: View
    val images: View
    @JvmField val container1: View
    @JvmField val image1: ImageView
    val button1: View
    @JvmField val container2: View
    @JvmField val image2: ImageView
    val button2: View
    @JvmField val container3: View
    @JvmField val image3: ImageView
    val button3: View
    @JvmField val add: Button
    val categories: XSpinner
    @JvmField val whatLabel: TextView
    val whatCounter: TextView
    val whatCounterLabel: TextView
    val what: EditText
    @JvmField val time: ViewGroup
    @JvmField val timeText: TextView
    @JvmField val timeLocal: TextView
    @JvmField val amountLabel: TextView
    @JvmField val amount: EditText
    val amountWatcher: InputTextWatcher
    val commentLabel: TextView
    val commentCounter: TextView
    val commentCounterLabel: TextView
    @JvmField val comment: EditText
    val save: Button
    val publish: Button

    init {
        // Views are bound once here, and all the fields below are read from this single
        // AdEditViews.
        val views = AdEditViews().also { it.bindViews(LocalizedApplication.fontScale.floatValue, root) }
        scroll = views.scrollView
        progress = views.progress
        progressText = views.progressText
        cancel = views.cancelButton
        content = views.content
        images = views.images
        container1 = views.container1
        image1 = views.image1
        button1 = views.button1
        container2 = views.container2
        image2 = views.image2
        button2 = views.button2
        container3 = views.container3
        image3 = views.image3
        button3 = views.button3
        add = views.addButton
        categories = views.categories
        whatLabel = views.whatLabel
        whatCounter = views.whatCounter
        whatCounterLabel = views.whatCounterLabel
        what = views.what
        time = views.time
        timeText = views.timeText
        timeLocal = views.timeLocal
        amountLabel = views.priceLabel
        amount = views.amount
        // The watcher is attached to amount during construction, so it receives every edit from
        // then on, and amountWatcher keeps a reference to it.
        amountWatcher = InputTextWatcher(
            true,
            0L,
            amount,
            false,
            TextViewUpdater(amount, 1),
        ).also { amount.addTextChangedListener(it) }
        commentLabel = views.commentLabel
        commentCounter = views.commentCounter
        commentCounterLabel = views.commentCounterLabel
        comment = views.comment
        save = views.save
        publish = views.publish
    }

    // Scrolls the form to its bottom when the content is taller than the scroll view
    override fun run() {
        // If the scroll view is empty or its first child is null, the scroll position is left
        // untouched.
        if (scroll.childCount == 0) return
        val child = scroll.getChildAt(0) ?: return
        val scrollViewHeight = scroll.height
        val childHeight = child.height
        // Scrolling happens only when the child overflows. An 800-pixel view over a 1200-pixel
        // child scrolls to y = 400, while a 600-pixel child is left as is. Before layout both
        // heights are 0, so nothing moves.
        if (scrollViewHeight < childHeight) {
            scroll.scrollTo(0, childHeight - scrollViewHeight)
        }
    }
}
