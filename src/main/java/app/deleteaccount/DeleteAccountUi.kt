@file:JvmName("DeleteAccountUiKt")

package app.deleteaccount

import android.content.res.Resources
import androidx.compose.material3.ScaffoldKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.lifecycle.compose.FlowExtKt
import app.activity.ScreenContentLambda
import app.res.ids.StringRes
import app.text.selection.TextSelectionDrag
import app.theme.AdaptiveThemeLocals
import app.theme.ThemeColors
import app.ui.lambda.ComposeLambda
import app.ui2.ButtonComposables
import app.ui2.InputStep
import app.ui2.RowComponents

/**
 * The delete-account screen: the bar with the title and the back button (ScreenContentLambda 8),
 * the content below it (ComposeLambda 5).
 */
fun DeleteAccountScreen(actions: ActivityHolder, contract: DeleteAccountContract, composer: Composer, changed: Int) {
    val impl = (composer as ComposerImpl).Y(-1172342553)
    if (impl.O(changed and 1, (changed and 3) != 2)) {
        val resources = impl.j(AndroidCompositionLocals_androidKt.c) as Resources
        val themeColors = impl.j(AdaptiveThemeLocals.LocalStyle) as ThemeColors
        ScaffoldKt.a(null, ComposableLambdaKt.b(-1461210542, ScreenContentLambda(8, resources, actions), impl), null,
            null, null, 0, themeColors.background, 0L, null,
            ComposableLambdaKt.b(1880402567, ComposeLambda(5, themeColors, contract), impl), impl, 805306416, 445)
    } else {
        impl.R()
    }
    impl.r()?.d = ScreenContentLambda(9, actions, contract)
}

/**
 * The options of the account status with a check each, then the delete button (busy while the
 * request is on its way); a loading indicator until the status came.
 */
fun DeleteAccountContent(contract: DeleteAccountContract, contentBottom: Float, bottom: Float, composer: Composer, changed: Int) {
    val impl = (composer as ComposerImpl).Y(-2047115370)
    val state = FlowExtKt.a(contract.uiStateFlow, impl).value
    if (state.loadStatus == LoadState.LOADED) {
        impl.X(-2047103381)
        val enabled = state.deleteState == DeleteState.NONE
        state.content.forEachIndexed { index, option ->
            OptionRow(option.title ?: "", option.subtitle ?: "", enabled, option.checked,
                { checked: Boolean -> contract.onOptionChanged(index, checked) }, impl, 0)
        }
        ActionContent(StringResources_androidKt.a(StringRes.AccountDeletion, impl), "",
            StringResources_androidKt.a(StringRes.DeleteAccount, impl), state.deleteState == DeleteState.DELETING,
            { contract.onDeleteClick() }, impl, 0)
        impl.p(false)
    } else {
        impl.X(-2046960112)
        InputStep.showLoading(null, InputStep.resolveMessage(0, state.isVpnConnected, impl), 0L, impl, 0, 1)
        impl.p(false)
    }
    impl.r()?.d = SettingsRowContent(contract, contentBottom, bottom, changed)
}

/** An option with its check; pressing the row (while enabled) turns it over. */
fun OptionRow(title: String, subtitle: String, isEnabled: Boolean, isChecked: Boolean,
              onValueChange: (Boolean) -> Unit, composer: Composer, changed: Int) {
    val impl = (composer as ComposerImpl).Y(1734185263)
    RowComponents.CheckboxRow(title, subtitle, isEnabled, isChecked, false, true, false, false, null,
        FlagAction(onValueChange, isChecked), null, impl, 0, 0, 0)
    impl.r()?.d = OptionRowContent(title, subtitle, isEnabled, isChecked, onValueChange, changed)
}

/** A title, a text and the button that acts (disabled while busy). */
fun ActionContent(title: String, text: String, buttonText: String, inProgress: Boolean, onClick: () -> Unit,
                  composer: Composer, changed: Int) {
    val impl = (composer as ComposerImpl).Y(-609517614)
    if (title.isNotEmpty()) TextKt.b(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070)
    if (text.isNotEmpty()) TextKt.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070)
    ButtonComposables.TextButton(null, null, buttonText, !inProgress, false, 0L, null, null, null, onClick, impl, 0, 0)
    impl.r()?.d = TextSelectionDrag(title, text, buttonText, inProgress, onClick, changed)
}
