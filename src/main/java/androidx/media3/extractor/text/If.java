/*
 * Consumer that encodes each parsed CuesWithTiming with CueEncoder.a, wraps the bytes with field b
 * as a SubtitleExtractor.Sample, and adds the sample to the extractor's list c.
 */
package androidx.media3.extractor.text;

import androidx.media3.common.util.Consumer;

import com.google.common.collect.ImmutableList;

public final class If implements Consumer {
    public final SubtitleExtractor a;

    public If(SubtitleExtractor a) {
        this.a = a;
    }

    @Override  // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        CuesWithTiming parsedData = (CuesWithTiming) obj;
        long timeUs = parsedData.b;
        ImmutableList cues = parsedData.a;
        long startTimeUs = parsedData.c;
        byte[] parsedData2 = CueEncoder.a(startTimeUs, cues);
        SubtitleExtractor.Sample sample = new SubtitleExtractor.Sample(timeUs, parsedData2);
        SubtitleExtractor subtitleExtractor = this.a;
        subtitleExtractor.c.add(sample);
        long j3 = subtitleExtractor.j;
        // The sample goes on to f at once when j is unset or field d is at or past j; otherwise it
        // only stays in c.
        if (j3 == -9223372036854775807L || parsedData.d >= j3) {
            subtitleExtractor.f(sample);
        }
    }
}
