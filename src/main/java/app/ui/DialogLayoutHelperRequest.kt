package app.ui

import android.content.Context

// DialogLayoutHelper's image-request member: the image loader's request builder (its classes in the
// short packages w6, x6, k6, ff and app.request.Int are not in the sources). Kept beside the class and
// left out of the build with them; the layout dialog (AddPricesActivity) uses scaleViews only.

fun DialogLayoutHelper.buildRequest(): w6.aux {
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
