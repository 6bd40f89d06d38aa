/*
 * Consumer whose accept ignores its argument and picks one of three cleanup paths by type, working
 * on the two objects given at construction. Their runtime classes must match that type, or the
 * casts throw. Type 0 releases a Surface and its SurfaceTexture. The other two close a
 * SurfaceOutput, remove its Surface from the processor, and run the processor's renderer calls on
 * that Surface.
 */
package app.surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.OpenGlRenderer;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.camera.core.processing.util.GLUtils;
import androidx.core.util.Consumer;

public final class SurfaceCloseListener implements Consumer {
    public final int type; // 0=release surface and texture, 1=DefaultSurfaceProcessor output, other=DualSurfaceProcessor output
    public final Object first;
    public final Object second;

    public SurfaceCloseListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    public void accept(Object result) {
        switch (type) {
            case 0:
                // Surface request finished: release the surface and its texture
                Surface surface = (Surface) first;
                SurfaceTexture surfaceTexture = (SurfaceTexture) second;
                // The Surface is released before its SurfaceTexture.
                surface.release();
                surfaceTexture.release();
                break;

            case 1: {
                // DefaultSurfaceProcessor
                DefaultSurfaceProcessor processor = (DefaultSurfaceProcessor) first;
                SurfaceOutput surfaceOutput = (SurfaceOutput) second;
                // The output is closed first, so it is closed even when no Surface was stored for
                // it.
                surfaceOutput.close();
                Surface outputSurface = (Surface) processor.h.remove(surfaceOutput);
                // If remove returns null, no Surface was mapped to this output and the GL steps
                // are skipped.
                if (outputSurface == null) break;
                OpenGlRenderer renderer = processor.a;
                GLUtils.d(renderer.a, true);
                GLUtils.c(renderer.c);
                renderer.i(outputSurface, true);
                break;
            }

            default: {
                // DualSurfaceProcessor
                DualSurfaceProcessor processor = (DualSurfaceProcessor) first;
                SurfaceOutput surfaceOutput = (SurfaceOutput) second;
                // Same order as the DefaultSurfaceProcessor branch: close, remove, then the
                // renderer calls only if a Surface came back.
                surfaceOutput.close();
                Surface outputSurface = (Surface) processor.h.remove(surfaceOutput);
                if (outputSurface == null) break;
                OpenGlRenderer renderer = processor.a;
                GLUtils.d(renderer.a, true);
                GLUtils.c(renderer.c);
                renderer.i(outputSurface, true);
                break;
            }
        }
    }
}
