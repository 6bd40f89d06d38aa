/*
 * Maps a CuesWithTiming to the long held in its field b, boxed as a Long because apply returns
 * Object, so a Guava Function can order cues by it; the unset sentinel Long.MIN_VALUE + 1 becomes
 * 0.
 */
package androidx.media3.extractor.text;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;

public final class Do implements Function {
    @Override  // com.google.common.base.Function
    public final Object apply(Object obj) {
        CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
        Ordering ordering = CuesWithTimingSubtitle.c;
        long j = cuesWithTiming.b;
        // An unset time counts as zero.
        if (j == -9223372036854775807L) {
            j = 0;
        }
        return j;
    }
}
