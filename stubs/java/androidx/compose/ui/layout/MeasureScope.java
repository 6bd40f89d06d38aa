package androidx.compose.ui.layout;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Compose's MeasureScope (ui): what a measure policy measures in. The stand-in never
 * measures, so no scope is ever handed out; {@code o0} is layout(width, height, placementBlock).
 */
public interface MeasureScope extends Density {
    LayoutDirection getLayoutDirection();

    static MeasureResult o0(MeasureScope scope, int width, int height, Function1 placementBlock) {
        return new MeasureResult(width, height, placementBlock);
    }
}
