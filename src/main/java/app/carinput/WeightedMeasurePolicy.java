/*
 * Measure policy for a row of tabs. It measures each child's width and shares the width array with
 * WidthsPlacement through the ObjectRef. When the children are narrower than the target width, it
 * scales them up so they fill that width exactly. The height is the rounded tab height from
 * CarTabsDimensions.
 */
package app.carinput;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import java.util.List;

import app.sound.FeatureFlags;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.theme.CarTabsDimensions;

public final class WeightedMeasurePolicy implements MeasurePolicy {
    public final float minSize;
    public final float spacing;
    public final float padding;
    public final CarTabsDimensions tabsDimensions;
    public final ObjectRef weights;

    public WeightedMeasurePolicy(float minSize, float spacing, float padding, CarTabsDimensions carTabsDimensions, ObjectRef responseHolder) {
        this.minSize = minSize;
        this.spacing = spacing;
        this.padding = padding;
        this.tabsDimensions = carTabsDimensions;
        this.weights = responseHolder;
    }

    @Override
    public final MeasureResult a(MeasureScope measureScope, List list, long j) {
        float remaining;
        float f = this.minSize;
        // With FeatureFlags.subtractInsets set, spacing and padding are taken off minSize before
        // it goes through q0.
        if (FeatureFlags.subtractInsets) {
            remaining = measureScope.q0(f - this.spacing - this.padding);
        } else {
            remaining = measureScope.q0(f);
        }
        int size = list.size();
        int roundedHeight = Math.round(measureScope.q0(this.tabsDimensions.tabHeight));
        int[] widths = new int[size];
        int totalWidth = 0;
        for (int i = 0; i < size; i++) {
            int w = ((Measurable) list.get(i)).m(Constraints.g(j));
            totalWidth += w;
            widths[i] = w;
        }
        ObjectRef holder = this.weights;
        // The holder gets this very array, so the stretching below changes the widths that
        // WidthsPlacement later reads.
        holder.element = widths;
        // Stretch the widths to fill the available space; the last one takes the rounding remainder.
        if (totalWidth < remaining) {
            // Example: remaining 300 with widths 50, 70 and 80 (total 200) gives ratio 1.5. The
            // first two become 75 and 105 by truncation, leaving 120 for the last, and the
            // reported width is 300.
            float ratio = remaining / (float) totalWidth;
            int newTotal = Math.round(remaining);
            int lastIndex = size - 1;
            for (int i = 0; i < lastIndex; i++) {
                int[] stretched = (int[]) holder.element;
                int shrunk = (int) (ratio * stretched[i]);
                stretched[i] = shrunk;
                remaining -= shrunk;
            }
            ((int[]) holder.element)[lastIndex] = Math.round(remaining);
            totalWidth = newTotal;
        }
        // If the children already fill or exceed the target, the widths stay as measured and the
        // layout width is their sum.
        return MeasureScope.o0(measureScope, totalWidth, roundedHeight, new WidthsPlacement(size, holder, list, j));
    }
}
