/*
 * Builds one ExoPlayer component on each get call, chosen by kind. 0 passes the context to
 * AudioManagerCompat.a; 1 to 3 create a renderers factory, a media source factory with its own
 * extractors factory, or a track selector. 4 returns a bandwidth meter held in a static field, and
 * any other kind instantiates the Class held in source as a MediaSource.Factory. Kinds 0 to 4 need
 * source to be a Context.
 */
package media.player;

import android.content.Context;

import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.text.DefaultSubtitleParserFactory;

import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;

public final class MediaComponentSupplier implements Supplier {
    public final Object source;
    public final int kind;

    public MediaComponentSupplier(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return AudioManagerCompat.a((Context) this.source);
            case 1: {
                Context context = (Context) this.source;
                int builderFlag = ExoPlayer.Builder.A;
                return new DefaultRenderersFactory(context);
            }
            case 2: {
                Context context = (Context) this.source;
                int builderFlag = ExoPlayer.Builder.A;
                DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();
                // The extractors get a DefaultSubtitleParserFactory, and fields b and d are set to
                // true and 3 before the factory is passed on.
                defaultExtractorsFactory.c = new DefaultSubtitleParserFactory();
                defaultExtractorsFactory.b = true;
                defaultExtractorsFactory.d = 3;
                return new DefaultMediaSourceFactory(context, defaultExtractorsFactory);
            }
            case 3: {
                Context context = (Context) this.source;
                int builderFlag = ExoPlayer.Builder.A;
                return new DefaultTrackSelector(context);
            }
            case 4: {
                Context context = (Context) this.source;
                int builderFlag = ExoPlayer.Builder.A;
                ImmutableList immutableList = DefaultBandwidthMeter.p;
                DefaultBandwidthMeter meter;
                // Locking on the class means only the first caller builds the meter, and every
                // later caller on any thread gets that same instance.
                synchronized (DefaultBandwidthMeter.class) {
                    if (DefaultBandwidthMeter.v == null) {
                        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(context);
                        DefaultBandwidthMeter.v = new DefaultBandwidthMeter(builder.a, builder.b, builder.c, builder.d, builder.e);
                    }
                    meter = DefaultBandwidthMeter.v;
                }
                return meter;
            }
            default:
                Class cls = (Class) this.source;
                try {
                    // Only a public no-argument constructor is looked up; a missing one, a
                    // constructor that throws, or a class that is not a MediaSource.Factory all
                    // end as IllegalStateException.
                    return (MediaSource.Factory) cls.getConstructor(new Class[0]).newInstance(new Object[0]);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
        }
    }
}
