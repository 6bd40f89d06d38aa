/*
 * Packs several unrelated single-argument conversions from media, text and collection types into
 * one Guava Function. The type number fixed at construction picks the conversion. Case 1 reuses
 * this class, mapping each element of a track group list through a type-2 instance and copying the
 * lazy transformed list into an ImmutableList.
 */
package app.callback;

import androidx.media3.common.Format;
import androidx.media3.common.Label;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.google.common.net.MediaType;

import java.util.Collection;

public final class MediaFunctions implements Function {
    public final int type;

    public MediaFunctions(int i) {
        this.type = i;
    }

    /**
     * The extractor argument is ignored. This constructor only fixes type 3, which returns its
     * argument cast to Track.
     */
    public MediaFunctions(FragmentedMp4Extractor fragmentedMp4Extractor) {
        this.type = 3;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                Extractor extractor = (Extractor) obj;
                // Calling getClass on a null extractor throws NullPointerException before the name
                // is read.
                extractor.getClass();
                return extractor.getClass().getSimpleName();
            case 1:
                return ImmutableList.copyOf(Lists.transform(((MediaPeriod) obj).p().b, new MediaFunctions(2)));
            case 2:
                TrackGroup trackGroup = (TrackGroup) obj;
                TrackGroupArray trackGroupArray = TrackGroupArray.d;
                return trackGroup.c_3;
            case 3:
                return (Track) obj;
            case 4:
                Track track = (Track) obj;
                int i = Mp4Extractor.G;
                return track;
            case 5:
                return MediaType.a((String) obj);
            case 6:
                return ImmutableMultiset.copyOf((Collection) obj);
            case 7:
                Label label = (Label) obj;
                int i2 = Format.R;
                // Joins the label's two fields with a colon and a space, so values x and en give
                // "x: en".
                return label.a + ": " + label.b;
            case 8:
                Cue cue = (Cue) obj;
                Ordering ordering = CueGroup.b;
                return cue.r;
            // Any type outside 0 to 8, including negatives, builds a new DefaultAnalyticsCollector
            // from a Clock argument.
            default:
                return new DefaultAnalyticsCollector((Clock) obj);
        }
    }
}
