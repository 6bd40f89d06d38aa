/*
 * Draws one cell of a lazy grid of strings. The cell is a row holding a box whose width is capped
 * at padding.maxWidth, and the box holds an icon-and-text row. The entry equal to selectedValue
 * gets a check mark in its label. A tap hands the entry to actions.select, so the view model
 * receives the choice directly.
 */
package app.carinput

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicKt
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.CarYearDimensions
import app.carinput.grid.LazyGridItemContent
import app.icons.itemIcon
import app.ui2.IconTextRow

/**
 * items is indexed by the grid position, so the grid must be built with exactly items.size cells.
 */
class GridItemContent(
    val items: List<String>,
    val padding: CarYearDimensions,
    val selectedValue: String,
    val itemWidth: Float,
    val actions: ItemCallbacks
) : LazyGridItemContent {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        Row(
            modifier = IntrinsicKt.a(SizeKt.a, IntrinsicSize.Min),
            horizontalArrangement = Arrangement.e,
            verticalAlignment = Alignment.Companion.k
        ) {
            // A grid index outside items would throw here.
            val item = items[index]
            Box(
                modifier = SizeKt.m(Modifier.Companion.a, 0f, padding.maxWidth, 1),
                contentAlignment = Alignment.Companion.e
            ) {
                // The selected value is marked with a check sign.
                val label = if (item == selectedValue) item + "\u2714" else item
                // The click lambda captures the raw item rather than label, so select receives the
                // value without the appended check sign.
                IconTextRow(
                    null,
                    3,
                    3,
                    label,
                    null,
                    true,
                    false,
                    null,
                    null,
                    itemIcon(),
                    SizeKt.g(Modifier.Companion.a, padding.iconSize),
                    true,
                    itemWidth,
                    SizeKt.a,
                    { actions.select(item) }
                )
            }
        }
    }
}
