package androidx.compose.ui.layout;

import java.util.List;

/** Stand-in for Compose's MeasurePolicy (ui); {@code a} is measure. Never called here. */
public interface MeasurePolicy {
    MeasureResult a(MeasureScope scope, List measurables, long constraints);
}
