package app.text.selection

import activities.BaseActivity
import android.widget.EditText
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.carinput.CarFieldType
import app.carinput.DialogClickListener
import app.carinput.InputViewModel
import app.model2.NoticeRule
import app.theme.AdaptiveThemeLocals
import app.theme.AppDimensions
import app.ui5.ResultCallback
import components.ListItems
import kotlinx.collections.immutable.ImmutableList

/**
 * A factory its callers invoke with one argument, by [kind]:
 * 4 (the car form's brand/model dialog, SuggestionHelper.showInputDialog): for the dialog's EditText,
 * its OK/Enter handler, which searches the typed text for the form step;
 * 9 (the reference list, ScreenComposables.itemListOrLoading): fills the lazy list with a row per
 * rule, its title and the arrow; a tap opens the rule (ResultCallback.onResult);
 * 12 (a legacy text field's input session, ActionLambda 11): the edit-command callback. The edit
 * processor and the keyboard are plain stand-ins here, so the commands change nothing.
 * Kind 9 is the reference screen's list of rules (ScreenComposables.itemListOrLoading: the rules,
 * the arrow icon, the screen's callbacks); its rows (LazyListItem) are left out of the build with
 * that screen, so the list stays empty here.
 */
class EditTextInvoker(
    @JvmField val processor: Any?,
    @JvmField val onValueChange: Any?,
    @JvmField val session: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            4 -> return DialogClickListener(processor as BaseActivity, onValueChange as InputViewModel, p1 as EditText,
                session as CarFieldType)
            9 -> {
                val scope = p1 as LazyListScope
                val items = processor as ImmutableList<*>
                val arrow = onValueChange as ImageVector
                val viewModel = session as ResultCallback
                for (item in items) {
                    val rule = item as NoticeRule
                    LazyListScope.a(scope, rule.ruleId, ComposableLambdaImpl(-1450172213, { _: Any?, composer: Any?, changed: Any? ->
                        val c = composer as ComposerImpl
                        if (c.O((changed as Int) and 1, (changed and 17) != 16)) {
                            val dimensions = (c.j(AdaptiveThemeLocals.LocalDimens) as AppDimensions).listItemDimensions
                            ListItems.listItem(dimensions, 0, 0, rule.title, null, true, false, null, Modifier.Companion.a,
                                arrow, Modifier.Companion.a, false, 0f, Modifier.Companion.a, { viewModel.onResult(rule) },
                                c, 0, 0, 0xd0d6)
                        } else {
                            c.R()
                        }
                        Unit
                    }, true), 2)
                }
            }
        }
        return Unit
    }
}
