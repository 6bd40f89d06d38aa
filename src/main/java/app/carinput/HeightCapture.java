package app.carinput;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the height (in dp) a part of the keypad or a profile field was laid out at, so the part beside it
 * takes the same height; kind 4 stores the width instead (the profile's drop-down menu takes its field's width).
 */
public final class HeightCapture implements Function1 {
    public final Density density;
    public final MutableState height;
    public final int kind;

    public HeightCapture(Density density, MutableState height, int kind) {
        this.density = density;
        this.height = height;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object coordinates) {
        // The size holds the width in its high and the height in its low 32 bits.
        long size = ((LayoutCoordinates) coordinates).a();
        int px = this.kind == 4 ? (int) (size >>> 32) : (int) (size & 0xffffffffL);
        this.height.setValue(new Dp(this.density.c0(px)));
        return Unit.INSTANCE;
    }
}
