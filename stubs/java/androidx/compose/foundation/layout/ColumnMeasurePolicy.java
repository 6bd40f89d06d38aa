package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

import java.util.List;
import java.util.Objects;

/** Stand-in for Compose's ColumnMeasurePolicy (foundation): names a column's arrangement; never measures. */
public final class ColumnMeasurePolicy implements MeasurePolicy {
    public final Arrangement.Vertical arrangement;
    public final Alignment.Horizontal alignment;

    public ColumnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }

    @Override
    public MeasureResult a(MeasureScope scope, List measurables, long constraints) {
        throw new UnsupportedOperationException("the Compose stand-in does not measure");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ColumnMeasurePolicy && ((ColumnMeasurePolicy) other).arrangement == arrangement
                && ((ColumnMeasurePolicy) other).alignment == alignment;
    }

    @Override
    public int hashCode() {
        return Objects.hash(arrangement, alignment);
    }
}
