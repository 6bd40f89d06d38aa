// Stand-in for Mapbox Maps' location bearing helper: the bearings a location carries (none when it has no bearing).
package util3;

import java.util.Collections;
import java.util.List;

public final class BearingUtil {
    private BearingUtil() {
    }

    public static List<Double> bearingsOf(Double bearing) {
        return bearing == null ? Collections.<Double>emptyList() : Collections.singletonList(bearing);
    }
}
