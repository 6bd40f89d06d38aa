package androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.node.Emit;

import java.util.List;
import java.util.Objects;

/** Stand-in for Compose's BoxKt (foundation): a is an empty Box, d the Box measure policy. */
public final class BoxKt {
    private BoxKt() {
    }

    public static void a(Modifier modifier, Composer composer, int changed) {
        Emit.leaf((ComposerImpl) composer, modifier, null);
    }

    public static MeasurePolicy d(Alignment alignment, boolean propagateMinConstraints) {
        return new BoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    static final class BoxMeasurePolicy implements MeasurePolicy {
        final Alignment alignment;
        final boolean propagateMinConstraints;

        BoxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
            this.alignment = alignment;
            this.propagateMinConstraints = propagateMinConstraints;
        }

        @Override
        public MeasureResult a(MeasureScope scope, List measurables, long constraints) {
            throw new UnsupportedOperationException("the Compose stand-in does not measure");
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof BoxMeasurePolicy && ((BoxMeasurePolicy) other).alignment == alignment
                    && ((BoxMeasurePolicy) other).propagateMinConstraints == propagateMinConstraints;
        }

        @Override
        public int hashCode() {
            return Objects.hash(alignment, propagateMinConstraints);
        }
    }
}
