/*
 * Walks a dialog's view tree depth-first and, for each view whose id it knows, casts it to its
 * expected widget type, scales its text through TypefaceHelper and keeps the reference in a field
 * of this helper. Container ids (Scroll, Content, BottomButtons) are stored and then descended
 * into. Unknown ViewGroups are descended into without being stored. The fields stay null until
 * scaleViews has run over a tree that contains the matching ids, so callers reading them must run
 * it first.
 */
package app.ui

import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.util2.TypefaceHelper
import app.res.ids.ViewIds as Ids
import util.XScrollView

/**
 * The fields are filled with views by scaleViews, but buildRequest (DialogLayoutHelperRequest.kt)
 * casts the same fields to other types. Each field must hold the type that buildRequest expects,
 * or its cast throws ClassCastException.
 */
class DialogLayoutHelper {
    // The same fields also hold the request state read by buildRequest().
    var scrollView: Any? = null
    var contentView: Any? = null
    var bottomButtonsView: Any? = null
    /**
     * Stored as a ViewGroup, but scaleViews does not descend into it, so text views inside it are
     * neither scaled nor matched; the same holds for addPricesView.
     */
    var addPricesFixedView: Any? = null
    var addPricesView: Any? = null
    var titleView: Any? = null
    var commentView: Any? = null
    var addPricesFixedTitleView: Any? = null
    var addPricesTitleView: Any? = null
    var dividerView: Any? = null
    var bottomShadowView: Any? = null
    var cancelButton: Any? = null
    var saveButton: Any? = null

    /**
     * Children are visited from the last index down to 0, so when two siblings share an id the
     * lower-index one is assigned last and stays in the field. A child with a known id but a
     * different widget type makes its cast throw ClassCastException, which ends the walk.
     */
    fun scaleViews(scale: Float, rootView: ViewGroup) {
        for (i in rootView.childCount - 1 downTo 0) {
            val child = rootView.getChildAt(i)

            when (child.id) {
                Ids.Scroll -> {
                    this.scrollView = child as XScrollView
                    this.scaleViews(scale, child)
                }
                Ids.Content -> {
                    this.contentView = child as ViewGroup
                    this.scaleViews(scale, child)
                }
                Ids.BottomButtons -> {
                    this.bottomButtonsView = child as ViewGroup
                    this.scaleViews(scale, child)
                }
                Ids.Title -> {
                    val view = child as TextView
                    TypefaceHelper.scaleWithRegularTypeface(scale, view)
                    this.titleView = view
                }
                Ids.Comment -> {
                    val view = child as TextView
                    TypefaceHelper.scaleWithRegularTypeface(scale, view)
                    this.commentView = view
                }
                Ids.AddPricesFixedTitle -> {
                    val view = child as TextView
                    TypefaceHelper.scaleWithRegularTypeface(scale, view)
                    this.addPricesFixedTitleView = view
                }
                Ids.AddPricesFixed -> {
                    this.addPricesFixedView = child as ViewGroup
                }
                // The divider and the bottom shadow are kept as plain views, with no cast and no
                // scaling.
                Ids.Divider -> {
                    this.dividerView = child
                }
                Ids.AddPricesTitle -> {
                    val view = child as TextView
                    TypefaceHelper.scaleWithRegularTypeface(scale, view)
                    this.addPricesTitleView = view
                }
                Ids.AddPrices -> {
                    this.addPricesView = child as ViewGroup
                }
                Ids.Cancel -> {
                    val button = child as Button
                    TypefaceHelper.scaleWithMediumTypeface(scale, button)
                    this.cancelButton = button
                }
                Ids.Save -> {
                    val button = child as Button
                    TypefaceHelper.scaleWithMediumTypeface(scale, button)
                    this.saveButton = button
                }
                Ids.BottomShadow -> {
                    this.bottomShadowView = child
                }
                else -> {
                    if (child is ViewGroup) {
                        this.scaleViews(scale, child)
                    }
                }
            }
        }
    }
}
