/*
 * Draws one phone-list entry as an icon-and-text row, with the formatted phone as the title, the
 * bank name as the subtitle and an arrow icon at the end. All inputs arrive as constructor fields
 * of this composable lambda, and the composer's change flags decide whether the body runs or the
 * previous row is kept.
 */
package app.sbp

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui2.RowComponents
import icons.IconsArrowRight
import kotlin.Function3 as ComposableFunction3
import app.util2.Callback2

/**
 * Row of a phone and its bank in the phone list.
 */
class BankRowContent(
    @JvmField val phoneState: Callback2,
    @JvmField val bankItem: PhoneAndBank,
    @JvmField val active: Boolean,
    @JvmField val selectedPhone: Callback2?,
    @JvmField val selectedKey: String?,
    @JvmField val key: String?,
    @JvmField val viewModel: ScreenViewModel,
) : ComposableFunction3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        val parametersChanged = (changed and 0x11) != 16
        if (composer.shouldExecute(parametersChanged, changed and 1)) {
            val phoneState = this.phoneState
            val title = phoneState.formatted
            val bankItem = this.bankItem
            val subTitle = bankItem.bankName
            val active = this.active
            // Active rows are never marked selected. An inactive row is selected only when both
            // its normalized phone and its key equal the current selection's.
            val selected = if (!active) {
                selectedPhone?.normalized == phoneState.normalized && selectedKey == key
            } else {
                false
            }
            val vector = IconsArrowRight.lazyIcon.value as ImageVector
            val viewModel = this.viewModel
            val invalid = composer.changedInstance(viewModel) or composer.changed(bankItem)
            var onClick = composer.rememberedValue()
            // The remembered action is rebuilt when the view model instance or the bank item
            // changed, or on first composition when nothing is stored yet.
            if (invalid || onClick === Composer.Empty) {
                onClick = ItemSelectAction(viewModel, bankItem, 0)
                composer.updateRememberedValue(onClick)
            }
            RowComponents.IconTextRow(
                null, 0, 0, title, subTitle, active, selected, null, null, vector, null, true, 0.0f, null,
                onClick as () -> Unit, composer, 0, 3072, 56199
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
