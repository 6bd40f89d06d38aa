package format

import android.content.Context
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * The string lookup FlagResult.resolveText formats an address's details with (mode 3: an order row,
 * OrderItemViews.buildDescription, which reads hasDetails after formatting): a label resource becomes
 * the app's text.
 */
class DetailsFormatter(
    @JvmField val mode: Int,
    @JvmField val hasDetails: BooleanRef,
    @JvmField val context: Context,
) : (Int) -> String {
    override fun invoke(res: Int): String = context.getString(res)
}
