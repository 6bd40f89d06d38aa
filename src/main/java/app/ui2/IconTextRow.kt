package app.ui2

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.ListItemDimensions

/** RowComponents.IconTextRow as the Kotlin composables call it: every argument given, the composer implicit. */
fun IconTextRow(
    theme: ListItemDimensions?, textRes: Int, maxLines: Int, title: String, subtitle: String?, enabled: Boolean,
    selected: Boolean, leadingIcon: ImageVector?, leadingModifier: Modifier?, trailingIcon: ImageVector?,
    trailingModifier: Modifier?, showTrailing: Boolean, weight: Float, modifier: Modifier?, onClick: () -> Unit
) {
    RowComponents.IconTextRow(theme, textRes, maxLines, title, subtitle, enabled, selected, leadingIcon, leadingModifier,
        trailingIcon, trailingModifier, showTrailing, weight, modifier, onClick, currentComposer, 0, 0, 0)
}
