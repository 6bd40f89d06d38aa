/*
 * Comparator whose kind selects the ordering it applies. Kinds 0 to 3 all delegate to a
 * RowComparator and take the int value of its Number result, and 4 uses a MaterialButtonGroup
 * helper. Kind 5 calls a two-argument function, 6 chains key selectors, and any other kind orders
 * camera session output configs by surface type.
 */
package addressmatch;

import android.media.MediaCodec;

import androidx.camera.core.Preview;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.internal.compat.workaround.SurfaceSorter;
import androidx.camera.core.streamsharing.StreamSharing;
import androidx.compose.ui.semantics.SemanticsSortKt;

import app.math.ComparableUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComparatorAdapter implements Comparator {
    /**
     * Set once together with target; target must be of the type its branch casts to, or compare
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ComparatorAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return ((Number) ((RowComparator) target).invoke(obj, obj2)).intValue();
            case 1:
                return ((Number) ((RowComparator) target).invoke(obj, obj2)).intValue();
            case 2:
                return ((Number) ((RowComparator) target).invoke(obj, obj2)).intValue();
            case 3:
                return ((Number) ((RowComparator) target).invoke(obj, obj2)).intValue();
            case 4:
                return MaterialButtonGroup.b((MaterialButtonGroup) target, (MaterialButton) obj, (MaterialButton) obj2);
            case 5: {
                Function2 function2 = (Function2) target;
                Comparator[] sortComparators = SemanticsSortKt.a;
                return ((Number) function2.invoke(obj, obj2)).intValue();
            }
            case 6:
                // first selector that tells the two apart decides the order
                for (Function1 function1 : (Function1[]) target) {
                    // Example: with selectors [a, b], two objects with equal a values are ordered
                    // by b. If every selector ties, or the array is empty, the result is 0. Each
                    // selector is called once on each object per step, with comparison done by
                    // ComparableUtils.compareNullsFirst.
                    int compare = ComparableUtils.compareNullsFirst((Comparable) function1.invoke(obj), (Comparable) function1.invoke(obj2));
                    if (compare != 0) {
                        return compare;
                    }
                }
                return 0;
            default:
                SurfaceSorter surfaceSorter = (SurfaceSorter) target;
                SessionConfig.OutputConfig outputConfig = (SessionConfig.OutputConfig) obj;
                SessionConfig.OutputConfig outputConfig2 = (SessionConfig.OutputConfig) obj2;
                surfaceSorter.getClass();
                // preview and stream sharing first, encoder surfaces last
                Class cls = outputConfig.e().j;
                // Rank is 0 for Preview and StreamSharing, 2 for MediaCodec and 1 for anything
                // else. Example: MediaCodec against Preview gives 2 - 0 = 2, a positive result.
                // Ranks stay within 0 to 2, so the subtraction cannot overflow.
                int i = cls == MediaCodec.class ? 2 : cls != Preview.class && cls != StreamSharing.class ? 1 : 0;
                Class cls2 = outputConfig2.e().j;
                int i2 = cls2 == MediaCodec.class ? 2 : cls2 != Preview.class && cls2 != StreamSharing.class ? 1 : 0;
                return i - i2;
        }
    }
}
