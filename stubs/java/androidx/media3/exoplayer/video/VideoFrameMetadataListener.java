// Stand-in for Media3's VideoFrameMetadataListener (onVideoFrameAboutToBeRendered, under the callers' name): only the members the app's code uses.
package androidx.media3.exoplayer.video;

public interface VideoFrameMetadataListener {
    void g(long presentationTimeUs, long releaseTimeNs, androidx.media3.common.Format format, android.media.MediaFormat mediaFormat);
}
