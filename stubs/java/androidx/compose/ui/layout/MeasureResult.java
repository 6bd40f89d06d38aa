package androidx.compose.ui.layout;

import kotlin.jvm.functions.Function1;

/** Stand-in for Compose's MeasureResult (ui): a measured size and how to place the children. */
public final class MeasureResult {
    public final int width;
    public final int height;
    public final Function1 placementBlock;

    MeasureResult(int width, int height, Function1 placementBlock) {
        this.width = width;
        this.height = height;
        this.placementBlock = placementBlock;
    }
}
