/*
 * Consumer that writes each parsed CuesWithTiming to the output a held by the wrapped track
 * output. The cues are encoded, copied into the shared buffer c and passed to a's f. A sample is
 * then committed through g with a computed time, the encoded length and the caller's flags with
 * bit 1 added.
 */
package androidx.media3.extractor.text;

import androidx.media3.common.Format;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;

import com.google.common.base.Preconditions;

public final class for_ implements Consumer {
    public final SubtitleTranscodingTrackOutput a;
    public final long b;
    public final int c;

    public for_(SubtitleTranscodingTrackOutput a, long b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override  // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        CuesWithTiming parsedData = (CuesWithTiming) obj;
        SubtitleTranscodingTrackOutput subtitleTranscodingTrackOutput = this.a;
        // h must be set before any cues arrive, because its field t decides the sample time below.
        Preconditions.checkNotNull(subtitleTranscodingTrackOutput.h);
        byte[] parsedData2 = CueEncoder.a(parsedData.c, parsedData.a);
        ParsableByteArray parsableByteArray = subtitleTranscodingTrackOutput.c;
        parsableByteArray.getClass();
        parsableByteArray.L(parsedData2.length, parsedData2);
        subtitleTranscodingTrackOutput.a.f(parsedData2.length, parsableByteArray);
        long j = parsedData.b;
        Format format = subtitleTranscodingTrackOutput.h;
        long j2 = this.b;
        // With b unset, h.t must be Long.MAX_VALUE and the time stays this.b. With h.t equal to
        // Long.MAX_VALUE, b is added to this.b. Otherwise b plus h.t replaces this.b. E.g. b =
        // 1000 and this.b = 500 with h.t at MAX give 1500.
        if (j == -9223372036854775807L) {
            Preconditions.checkState(format.t == Long.MAX_VALUE);
        } else if (format.t == Long.MAX_VALUE) {
            j2 += j;
        } else {
            j2 = j + format.t;
        }
        subtitleTranscodingTrackOutput.a.g(j2, this.c | 1, parsedData2.length, 0, null);
    }
}
