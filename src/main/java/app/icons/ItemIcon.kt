package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import icons.IconsArrowRight

/** The arrow at the end of a choice cell of the car form (as its other choice rows show it). */
fun itemIcon(): ImageVector = IconsArrowRight.lazyIcon.value as ImageVector
