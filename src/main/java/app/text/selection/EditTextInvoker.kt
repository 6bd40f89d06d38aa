package app.text.selection

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui5.LazyListItem
import app.ui5.ResultCallback
import kotlinx.collections.immutable.ImmutableList

/**
 * A factory its callers invoke with one argument, by [kind]:
 * 4 (the car form's brand/model dialog, SuggestionHelper.showInputDialog): for the dialog's EditText,
 * its OK/Enter handler, app.carinput.DialogClickListener(activity, view model, EditText, step);
 * 9 (the reference list, ScreenComposables.itemListOrLoading: the rules, the arrow icon, the screen's
 * callbacks): fills the lazy list with a row per rule (LazyListItem; a tap opens the rule, none shown
 * selected);
 * 12 (a legacy text field's input session, ActionLambda 11): the edit-command callback. The edit
 * processor and the keyboard are plain stand-ins here, so the commands change nothing.
 */
class EditTextInvoker(
    @JvmField val processor: Any?,
    @JvmField val onValueChange: Any?,
    @JvmField val session: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            4 -> return app.carinput.DialogClickListener(processor as activities.BaseActivity, onValueChange as app.carinput.InputViewModel,
                p1 as android.widget.EditText, session as app.carinput.CarFieldType)
            9 -> {
                val items = processor as ImmutableList<*>
                (p1 as LazyListIntervalContent).g(items.size, null, null,
                    ComposableLambdaImpl(-1450172213, LazyListItem(items, onValueChange as ImageVector, -1L, session as ResultCallback), true))
            }
        }
        return Unit
    }
}
