// Stand-in for CameraX's PreviewView: a plain FrameLayout (no camera picture is shown).
package androidx.camera.view;

public class PreviewView extends android.widget.FrameLayout {
    public enum StreamState {
        IDLE, STREAMING
    }

    public PreviewView(android.content.Context context) {
        super(context);
    }

    public PreviewView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    /** No picture arrives, so the surface provider never gets a surface. */
    public androidx.camera.core.Preview.SurfaceProvider getSurfaceProvider() {
        return request -> {
        };
    }

    public androidx.camera.core.MeteringPointFactory getMeteringPointFactory() {
        return new androidx.camera.core.MeteringPointFactory();
    }

    /** Its size changed: the picture would be laid out anew; there is none here. */
    public void a() {
    }

    /** The part of the camera picture shown: none here. */
    public Object getViewPort() {
        return null;
    }
}
