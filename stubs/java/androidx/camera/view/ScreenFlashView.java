// Stand-in for CameraX's ScreenFlashView (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.view;

public class ScreenFlashView extends android.view.View {
    public ScreenFlashView(android.content.Context context) {
        super(context);
    }
}
