package app.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import helpers.TextScaler
import app.res.ids.ViewIds as Ids
import util.XScrollView

/**
 * The fields are filled with views by scaleViews, but buildRequest casts the same fields to other
 * types. Each field must hold the type that buildRequest expects, or its cast throws
 * ClassCastException.
 */
class DialogLayoutHelper {
    // The same fields also hold the request state read by buildRequest().
    var scrollView: Any? = null
    var contentView: Any? = null
    var bottomButtonsView: Any? = null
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

    fun buildRequest(): w6.aux {
        val context = scrollView as Context
        // A null bottomButtonsView falls back to w6.case_.a.
        val data = bottomButtonsView ?: w6.case_.a
        val requestTarget = addPricesFixedView as w6.try_?
        val extras = addPricesView as Map<*, *>?
        val map: Map<*, *>
        if ((extras as Any?) == false) {
            map = app.util.Do.y(ff.throw_.b(extras))
        } else {
            if (extras !is Map<*, *>) {
                throw AssertionError()
            }
            map = extras
        }
        val defaults = contentView as app.request.Int
        val storage = defaults.a
        val keyPair = titleView as Pair<*, *>?
        val firstPolicy = defaults.e
        val secondPolicy = defaults.f
        val thirdPolicy = defaults.g
        val firstContext = defaults.b
        val secondContext = defaults.c
        val thirdContext = defaults.d
        // A null value here and in the five fields below falls back to the matching member of
        // contentView.
        val firstFactory = commentView as Function1<*, *>? ?: defaults.h
        val secondFactory = addPricesFixedTitleView as Function1<*, *>? ?: defaults.i
        val thirdFactory = addPricesTitleView as Function1<*, *>? ?: defaults.j
        val resolver = dividerView as x6.con? ?: defaults.k
        val mode = bottomShadowView as x6.try_? ?: defaults.l
        val option = cancelButton as x6.Int? ?: defaults.m
        // A null saveButton throws AssertionError, because it has no fallback.
        val extraValues = saveButton as k6.prn? ?: throw AssertionError()
        // The raw field values, nulls included, are passed separately from the values that had
        // fallbacks applied.
        val explicitValues = w6.new_(
            commentView as Function1<*, *>?,
            addPricesFixedTitleView as Function1<*, *>?,
            addPricesTitleView as Function1<*, *>?,
            dividerView as x6.con?,
            bottomShadowView as x6.try_?,
            cancelButton as x6.Int?
        )
        return w6.aux(
            context, data, requestTarget, map, storage, keyPair, firstContext, secondContext, thirdContext,
            firstPolicy, secondPolicy, thirdPolicy, firstFactory, secondFactory, thirdFactory, resolver, mode,
            option, extraValues, explicitValues, contentView as app.request.Int
        )
    }

    /**
     * Children are visited from the last index down to the first. When an id occurs more than
     * once, the field ends up holding the child with the lowest index.
     */
    fun scaleViews(scale: Float, rootView: ViewGroup) {
        for (i in rootView.childCount - 1 downTo 0) {
            val child = rootView.getChildAt(i)

            // Scroll, content and bottom-button containers and unknown ViewGroups are descended
            // into. Text and buttons are scaled.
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
                    TextScaler.scaleTexts(scale, view)
                    this.titleView = view
                }
                Ids.Comment -> {
                    val view = child as TextView
                    TextScaler.scaleTexts(scale, view)
                    this.commentView = view
                }
                Ids.AddPricesFixedTitle -> {
                    val view = child as TextView
                    TextScaler.scaleTexts(scale, view)
                    this.addPricesFixedTitleView = view
                }
                Ids.AddPricesFixed -> {
                    // The price containers are recorded but not descended into, so their children
                    // are not scaled.
                    this.addPricesFixedView = child as ViewGroup
                }
                Ids.Divider -> {
                    this.dividerView = child
                }
                Ids.AddPricesTitle -> {
                    val view = child as TextView
                    TextScaler.scaleTexts(scale, view)
                    this.addPricesTitleView = view
                }
                Ids.AddPrices -> {
                    this.addPricesView = child as ViewGroup
                }
                Ids.Cancel -> {
                    val button = child as Button
                    TextScaler.scaleButton(scale, button)
                    this.cancelButton = button
                }
                Ids.Save -> {
                    val button = child as Button
                    TextScaler.scaleButton(scale, button)
                    this.saveButton = button
                }
                Ids.BottomShadow -> {
                    this.bottomShadowView = child
                }
                else -> {
                    // Unknown children that are not ViewGroups are skipped.
                    if (child is ViewGroup) {
                        this.scaleViews(scale, child)
                    }
                }
            }
        }
    }
}
