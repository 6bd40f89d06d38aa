/*
 * Runs a full-screen photo capture screen on CameraX. onCreate reads intent extras for the output
 * file, the allowed cameras, the flash choices and the resolution bounds, then probes the
 * supported sizes to decide whether any camera can be used. When the window has focus,
 * checkPermissionsAndStart either shows a photo already taken or goes through bindCamera to
 * bindUseCases, which picks a capture size and binds a preview, a frame analyzer and an image
 * capture. onClick routes taps to the flash, focus and capture paths that save to the requested
 * file, and the save callback then decodes the photo for the user to keep or discard. Focus state,
 * flash mode and the camera handle are shared fields: listeners on one background executor write
 * them and the UI thread reads them.
 */
package xcamera.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.OperationCanceledException;
import android.util.Pair;
import android.util.Size;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.XAlertController;
import androidx.appcompat.app.XAlertDialog;
import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.interop.Camera2Interop;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraX;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageAnalysisAbstractAnalyzer;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Logger;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.Config.OptionPriority;
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.ChainingListenableFuture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.exifinterface.media.ExifInterface;

import app.res.ids.DrawableResources;
import app.res.ids.ViewIds;
import app.res.ids.LayoutRes;
import app.res.ids.StringRes;

import helpers.CaptureTask;
import helpers.FocusResetTask;
import helpers.OrientationListener;

import camerautils.CameraFocusHelper;
import camerautils.CameraSelectorCache;

import com.google.common.util.concurrent.ListenableFuture;


import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class CameraXActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Ratio that a candidate's short side must reach against the current best short side before it
     * can replace it. With a best of 1080 px, the candidate needs at least 1188 px.
     */
    private static final float QUALITY = 1.1f;
    /**
     * Factor of four. An oversize candidate is skipped once its area exceeds target × MAX. Other
     * oversize areas are divided by MAX, with each side divided by MAX / 2 (halved), until they
     * fall under the target.
     */
    private static final float MAX = 4F;
    /**
     * Fraction of the target that a category's best area must already reach before an oversize
     * candidate ends that category's search. With a target of 8 this is 6.
     */
    private static final double AREA_MULTIPLIER = 0.75;
    /**
     * Short-side ratio a wider fallback size needs over the normal pick before it is preferred,
     * e.g. 1242 px against 1080 px.
     */
    private static final float SIDE_MULTIPLIER = 1.15f;

    /**
     * Milliseconds before the first periodic focus run on legacy cameras, and then between runs.
     */
    private static final long AUTO_FOCUS_DELAY = 500L;
    private static final long DELAYED_FOCUS_PERIOD = 5000L;
    /**
     * Milliseconds after a tap-focus request completes before the shared focus reset task runs.
     */
    private static final long FOCUS_RESET_DELAY = 5000L;

    /**
     * Value passed with the scene-mode capture key in applySceneMode.
     */
    private static final int SCENE_MODE_HDR = 18;

    /**
     * Supplies the location written into the photo's EXIF when the writeLocation extra is set. A
     * null result leaves the file unchanged.
     */
    public abstract Location getLastLocation();

    /**
     * Receives failures from binding, focusing, decoding and saving. Each caller continues or
     * finishes on its own after this returns.
     */
    public abstract void handleError(Throwable t);

    /**
     * Builds every dialog this screen shows. Each caller sets the message, buttons and cancel
     * behaviour itself.
     */
    public abstract XAlertDialog.Builder createAlertBuilder();

    /**
     * Builds a Config option keyed by CONTROL_SCENE_MODE and passes it through the extender's
     * config with SCENE_MODE_HDR at ALWAYS_OVERRIDE priority. bindUseCases calls it only on the
     * first creation of a capture or preview builder, and only when the flags and the per-facing
     * probe allow it.
     */
    public static <T> void applySceneMode(Camera2Interop.Extender<T> ext) {
        CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_SCENE_MODE;
        Config.Option option = Camera2ImplConfig.z(key);
        ext.a.c().C(option, OptionPriority.ALWAYS_OVERRIDE, SCENE_MODE_HDR);
    }

    /**
     * Holds references to the controls of the camera layout. They are found by id once, starting
     * from the root frame in onCreate.
     */
    public static class CameraViews {
        public PreviewView previewView;
        public ImageView photoView;

        public ImageView frontButton;
        public View exitButton;
        public View flashGroup;
        public View flashAutoButton, flashOnButton, flashOffButton;
        public View saveGroup;
        public View clearButton, saveButton;

        public View cameraGroup;
        public ImageView flashButton;
        public View photoButton;

        public CameraViews(ViewGroup parentView) {
            findViews(parentView);
        }

        /**
         * Walks the children in reverse order. Each matched id is stored directly; the three
         * matched groups resolve their own buttons with findViewById instead of being searched.
         * Recursion happens only into groups whose id matched nothing, so buttons inside the
         * flash, save and camera groups are reached only through those groups.
         */
        public final void findViews(ViewGroup parentView) {
            for (int i = parentView.getChildCount() - 1; i >= 0; --i) {
                View childAt = parentView.getChildAt(i);
                int id = childAt.getId();
                if (id == ViewIds.previewView) {
                    previewView = (PreviewView) childAt;
                } else if (id == ViewIds.previewPhoto) {
                    photoView = (ImageView) childAt;
                } else if (id == ViewIds.exit) {
                    exitButton = childAt;
                } else if (id == ViewIds.list_flash) {
                    ViewGroup vg = (ViewGroup) childAt;
                    flashGroup = vg;
                    flashAutoButton = vg.findViewById(ViewIds.flash_auto);
                    flashOnButton = vg.findViewById(ViewIds.flash_on);
                    flashOffButton = vg.findViewById(ViewIds.flash_off);
                } else if (id == ViewIds.saveFile) {
                    ViewGroup vg = (ViewGroup) childAt;
                    saveGroup = vg;
                    clearButton = vg.findViewById(ViewIds.camera_clear);
                    saveButton = vg.findViewById(ViewIds.camera_save);
                } else if (id == ViewIds.camera) {
                    ViewGroup vg = (ViewGroup) childAt;
                    cameraGroup = vg;
                    flashButton = vg.findViewById(ViewIds.flash);
                    photoButton = vg.findViewById(ViewIds.photo);
                    frontButton = vg.findViewById(ViewIds.front);
                } else if (childAt instanceof ViewGroup) {
                    findViews((ViewGroup) childAt);
                }
            }
        }
    }

    /**
     * Set in onCreate and cleared in onDestroy. Most methods and callbacks return early when it is
     * null, so work that arrives after destruction does nothing.
     */
    public CameraViews views;

    /**
     * Animates the flash, toggle, save and clear buttons and the flash group to an absolute
     * rotation. rotation() sets a target angle rather than adding to the current one, so posting
     * the same angle twice leaves the views in place. The photo and exit buttons are not rotated.
     */
    public static class RotateViewsTask implements Runnable {
        public final int degrees;
        public final CameraViews views;

        public RotateViewsTask(int degrees, CameraViews views) {
            this.degrees = degrees;
            this.views = views;
        }

        @Override
        public void run() {
            CameraViews cv = views;
            ImageView flash = cv.flashButton;
            ImageView front = cv.frontButton;
            View saveButton = cv.saveButton;
            View clearButton = cv.clearButton;
            View flashGroup = cv.flashGroup;
            int deg = degrees;
            flash.animate().rotation(deg).start();
            front.animate().rotation(deg).start();
            saveButton.animate().rotation(deg).start();
            clearButton.animate().rotation(deg).start();
            flashGroup.animate().rotation(deg).start();
        }
    }

    /**
     * Writes the visibility only when it differs, so repeated calls from bind and analyzer paths
     * skip redundant view updates.
     */
    public static void setVisibilityIfChanged(View view, int v) {
        if (view.getVisibility() != v) {
            view.setVisibility(v);
        }
    }

    /**
     * Exactly one of these two flags is true, split at API level N. The multi-window queries are
     * made only when multiWindowCapable holds, because those methods exist only from that level.
     */
    public final boolean multiWindowCapable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    public final boolean legacyApi = Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    /**
     * False when bit 0x10 of the ManagementFlags extra is set. It gates applySceneMode on both the
     * capture and the preview builders.
     */
    public boolean camera2Enabled;
    /**
     * Set only in onCreate. On N and later, onResume and checkPermissionsAndStart start the camera
     * only while this is false.
     */
    public boolean multiWindowMode;

    /**
     * True only when the flags allow flash on or flash auto and the device reports a flash. It
     * controls whether the flash button is shown for the back camera.
     */
    public boolean hasFlash;
    /**
     * Set in bindUseCases when the bound camera reports the camera2 legacy implementation. It
     * switches capture in onClick to the path that works with the periodic focus task.
     */
    public boolean legacyCamera;
    public CameraSelectorCache selectorCache;

    /**
     * Sizes returned for each facing in onCreate and used by the size search in bindUseCases. Each
     * Supported flag records whether the scene mode can be applied to that facing.
     */
    public Size[] backSizes;
    public boolean backCameraSupported;
    public Size[] frontSizes;
    public boolean frontCameraSupported;
    /**
     * Size chosen by the search. It is then replaced by the size the bound capture reports, when
     * that size passes the minimum. It also decides the option set on a preview the first time it
     * is built.
     */
    public Size captureSize;

    /**
     * The user's flash choice. The front camera ignores it, and the periodic focus task
     * temporarily overrides it on the capture use case.
     */
    public int flashMode;
    /**
     * Whether the latest focus attempt succeeded. It is reset on each bind and each tap, and it
     * decides whether a capture may skip focusing.
     */
    public boolean focusLocked;

    public OrientationEventListener orientationListener;
    public Camera camera;
    public Preview backPreview;
    public Preview frontPreview;
    public ImageCapture imageCapture;
    public ImageCapture.Builder backCaptureBuilder;
    public ImageCapture.Builder frontCaptureBuilder;

    public AutoFocusTask autoFocusTask;
    public Timer autoFocusTimer;

    /**
     * Angle chosen at capture time from sensorRotation. displayPhoto adds it as extra rotation to
     * the decoded image.
     */
    public int rotationDegrees;
    public int sensorRotation;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts true so that the first gain of window focus starts the camera.
     * checkPermissionsAndStart clears it, and the teardown paths in onPause and onStop set it
     * again.
     */
    public boolean paused = true;
    public boolean hasPhoto;
    /**
     * Output file taken from the ResultFile extra. Capture writes to it, displayPhoto reads it,
     * and Save returns it to the caller.
     */
    public String photoPath;
    public boolean writeLocation;

    /**
     * Created lazily under the activity lock by the touch listener and then reused, so every
     * completed tap posts the same Runnable.
     */
    public Runnable focusResetTask;
    public ImageCapture.OnImageSavedCallback saveCallback;
    /**
     * A single thread, so focus listeners, capture save callbacks and frame analysis run one at a
     * time and in order.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Areas are measured as (width/1000)·(height/1000), so 4000×3000 counts 12. minResolution
     * rejects a bound size below it. targetResolution, when positive, steers the size search.
     */
    public float minResolution;
    public float targetResolution;

    /**
     * Requested once by bindCamera and reused afterwards. unbindCamera does nothing until it
     * exists.
     */
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;

    /**
     * Computed at the end of onCreate. When false, checkPermissionsAndStart neither enables
     * orientation tracking nor binds the camera.
     */
    public boolean camerasAvailable;
    /**
     * True selects the front selector, sizes, builder and preview. It is saved across recreation
     * under StartSelfie.
     */
    public boolean selfieMode;

    /**
     * Posted to the UI thread by the frame analyzer. The capture controls become visible once
     * frames arrive after a bind.
     */
    public static class ShowCameraGroupTask implements Runnable {
        public final CameraViews views;

        public ShowCameraGroupTask(CameraViews views) {
            this.views = views;
        }

        @Override
        public void run() {
            CameraViews cv = views;
            setVisibilityIfChanged(cv.cameraGroup, View.VISIBLE);
        }
    }

    /**
     * Serves as both the cancel listener and the button listener of the resolution dialogs. Either
     * way, the camera is released and the screen closes.
     */
    public class CancelCloseListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            unbindCamera();
            finish();
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            unbindCamera();
            finish();
        }

    }

    /**
     * Turns a tap on the preview into a focus-and-metering request at that point, for the camera
     * the listener was created with. Only ACTION_DOWN is consumed; every other action returns
     * false.
     */
    public final class FocusTouchListener implements View.OnTouchListener {
        public final PreviewView previewView;
        public final Camera camera;

        public FocusTouchListener(PreviewView previewView, Camera camera) {
            this.previewView = previewView;
            this.camera = camera;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Suppresses the periodic legacy focus so it does not compete with the tap,
                    // and clears the lock until the new result arrives.
                    cancelAutoFocus();
                    focusLocked = false;

                    Camera cam = camera;
                    cam.getCameraControl().cancelFocusAndMetering();

                    boolean legacy = legacyCamera;

                    PreviewView pv = previewView;

                    float x = motionEvent.getX();
                    float y = motionEvent.getY();

                    MeteringPointFactory mpf = pv.getMeteringPointFactory();
                    PointF pointF = mpf.a(x, y);
                    // The factory converts view coordinates to a metering point; the point gets an
                    // area size of 0.15 and the factory's own field a.
                    MeteringPoint mp = new MeteringPoint(pointF.x, pointF.y, 0.15f, mpf.a);

                    FocusMeteringAction.Builder fab = new FocusMeteringAction.Builder(mp);
                    // On legacy cameras the tap's focus result is kept instead of being cancelled
                    // automatically.
                    if (legacy) {
                        // keep the focus instead of cancelling it automatically
                        fab.disableAutoCancel();
                    }

                    ListenableFuture res = cam.getCameraControl().startFocusAndMetering(new FocusMeteringAction(fab));
                    // Runs on the single executor once the request finishes.
                    res.addListener(new Runnable() {
                        @Override
                        public void run() {
                            CameraXActivity instance = CameraXActivity.this;
                            try {
                                // Waits up to five seconds. A successful focus sets focusLocked,
                                // which later lets onClick capture without focusing again.
                                instance.focusLocked = ((FocusMeteringResult) res.get(5, TimeUnit.SECONDS)).isFocusSuccessful();
                            } catch (InterruptedException | TimeoutException | OperationCanceledException ignore) {
                                instance.focusLocked = false;
                            } catch (Throwable t) {
                                // Failures caused by a camera-control cancellation or an
                                // IllegalArgumentException are not reported. Every failure leaves
                                // focusLocked false.
                                Throwable cause = t.getCause();
                                if (!(cause instanceof CameraControl.OperationCanceledException)
                                        && !(cause instanceof IllegalArgumentException)) {
                                    instance.handleError(t);
                                }
                                instance.focusLocked = false;
                            }

                            Handler handler = instance.mainHandler;
                            Runnable rst;
                            // Creates the single reset task under the activity monitor if needed.
                            // Each completed tap posts it after FOCUS_RESET_DELAY, whether or not
                            // focus succeeded.
                            synchronized (instance) {
                                rst = instance.focusResetTask;
                                if (rst == null) {
                                    rst = new FocusResetTask(instance);
                                    instance.focusResetTask = rst;
                                }
                            }
                            handler.postDelayed(rst, FOCUS_RESET_DELAY);
                        }
                    }, executor);
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Offered by showSmallResolutionDialog so the user can retry on the other camera facing.
     */
    public class FlipCameraListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface unused, int which) {
            toggleCamera();
        }
    }

    /**
     * Periodic focus run used on legacy cameras and scheduled by scheduleAutoFocus. The enabled
     * flag works as a suppression switch: cancelAutoFocus sets it true, which makes each run
     * return at once, and scheduleAutoFocus sets it false again. A run is also skipped while no
     * camera or capture is bound.
     */
    public class AutoFocusTask extends TimerTask {
        public boolean enabled;

        @Override
        public void run() {
            if (enabled) {
                return;
            }
            Camera cam = camera;
            if (cam == null) {
                return;
            }
            ImageCapture c = imageCapture;
            if (c == null) {
                return;
            }
            // The flash mode is forced to 2 for the duration of the focus run. The listener
            // restores the user's flashMode once the future completes, on both success and
            // failure.
            c.setFlashMode(2);
            ListenableFuture f = CameraFocusHelper.startFocus(cam, true);
            f.addListener(new Runnable() {
                @Override
                public void run() {
                    CameraXActivity instance = CameraXActivity.this;
                    try {
                        instance.focusLocked = ((FocusMeteringResult) f.get()).isFocusSuccessful();
                        c.setFlashMode(instance.flashMode);
                    } catch (Throwable t) {
                        // A cancellation cause is not reported. Any failure still clears
                        // focusLocked so the next capture focuses first.
                        if (!(t.getCause() instanceof CameraControl.OperationCanceledException)) {
                            instance.handleError(t);
                        }
                        instance.focusLocked = false;
                        c.setFlashMode(instance.flashMode);
                    }
                }
            }, executor);
        }
    }

    /**
     * The single save callback handed out by getSaveCallback. onImageSaved arrives on the executor
     * and moves to the UI thread through run. Errors only reach handleError.
     */
    public class PhotoSavedCallback implements ImageCapture.OnImageSavedCallback, Runnable {

        @Override
        public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
            runOnUiThread(this);
        }

        @Override
        public void onError(ImageCaptureException exception) {
            handleError(exception);
        }

        @Override
        public void run() {
            CameraXActivity instance = CameraXActivity.this;
            // Skips the display if the activity has been destroyed or is finishing by the time the
            // save completes.
            if (instance.isDestroyed()) {
                return;
            }
            if (instance.isFinishing()) {
                return;
            }
            instance.hasPhoto = true;
            instance.displayPhoto();
        }

    }

    /**
     * Decodes the file at path, scaled down to fit maxWidth × maxHeight and rotated or flipped for
     * its EXIF orientation plus rotationAngle. width and height are the file's full dimensions; a
     * maximum of zero or less disables that bound. Returns null for dimensions of 1 or less, for a
     * sample that shrinks a side to 1 or less, and when decoding fails twice.
     */
    public static Bitmap decodeSampledBitmap(String path, int width, int height,
                                             int maxWidth, int maxHeight, int orientation, int rotationAngle) throws OutOfMemoryError, IOException {
        if (width > 1 && height > 1) {
            int sampleSize = 1;
            // Halves both sides until each bounded side fits, doubling the sample size each time.
            // Example: 4000×3000 with limits 1080×1920 goes to 2000×1500 and then 1000×750, so
            // inSampleSize is 4.
            while ((maxWidth > 0 && width > maxWidth) || (maxHeight > 0 && height > maxHeight)) {
                width >>= 1;
                height >>= 1;
                sampleSize <<= 1;
            }
            // Rejects images so thin that halving reached 1 px. Example: 4×4000 fitted into
            // 1000×1000 takes two halvings to reach 1×1000, so the method returns null.
            if ((maxWidth > 0 && width <= 1) || (maxHeight > 0 && height <= 1)) {
                return null;
            }

            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inSampleSize = sampleSize;
            InputStream is = new FileInputStream(path);
            Bitmap src;

            try {
                src = BitmapFactory.decodeStream(is, null, o);
            } finally {
                try {
                    is.close();
                } catch (Throwable ignore) {

                }
            }

            // Retries once with a fresh stream when the first decode yields null. A second null
            // ends the method with null.
            if (src == null) {
                is = new FileInputStream(path);
                try {
                    src = BitmapFactory.decodeStream(is, null, o);
                } finally {
                    try {
                        is.close();
                    } catch (Throwable ignore) {

                    }
                }
                if (src == null) {
                    return null;
                }
            }

            // Flips are applied first through preScale, and the 90° EXIF case through setRotate.
            // All other rotation amounts collect in rotation, which postRotate adds to
            // rotationAngle. Example: ROTATE_270 with rotationAngle 90 rotates by 360.
            Matrix matrix = new Matrix();
            int rotation = 0;

            switch (orientation) {
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrix.preScale(-1f, 1f);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    matrix.preScale(1f, -1f);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    matrix.preScale(1f, -1f);
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.preScale(-1f, 1f);
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }

            matrix.postRotate(rotation + rotationAngle);
            // createBitmap applies the matrix with filtering. The source is recycled only when a
            // new bitmap was made, because an identity transform can return the source object
            // itself.
            Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            if (dst != src) {
                src.recycle();
            }
            return dst;

        } else {
            return null;
        }
    }

    /**
     * Creates the single PhotoSavedCallback on first use. It is synchronized because the capture
     * paths call it from both the UI thread and the executor.
     */
    public synchronized ImageCapture.OnImageSavedCallback getSaveCallback() {
        ImageCapture.OnImageSavedCallback result = saveCallback;
        if (result == null) {
            result = new PhotoSavedCallback();
            saveCallback = result;
        }
        return result;
    }


    /**
     * Reads the configuration from the intent, locates the views, restores selfie and photo state,
     * and probes both cameras' sizes to set camerasAvailable. No camera is bound here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.camerax);

        Intent intent = getIntent();

        Window window = getWindow();
        if (window != null) {
            // Marks the window secure, which keeps its contents out of screenshots and off
            // non-secure displays.
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        if (multiWindowCapable && (isInMultiWindowMode() || isInPictureInPictureMode())) {
            multiWindowMode = true;
        }

        // A missing or empty ResultFile extra calls showErrorAndFinish. Because paused is still
        // true at this point, that finishes the activity without a dialog, while the rest of
        // onCreate still runs with photoPath null.
        String photoPathExtra = intent.getStringExtra("ResultFile");
        if (photoPathExtra == null || photoPathExtra.isEmpty()) {
            showErrorAndFinish(StringRes.CameraErrorTryAgainReboot);
        } else {
            photoPath = photoPathExtra;
        }

        long flags = intent.getLongExtra("ManagementFlags", 0);
        writeLocation = intent.getBooleanExtra("writeLocation", false);

        // Both bounds and the target default to 0 when the extras are absent. A target of 0 makes
        // bindUseCases take the last supported size instead of searching.
        minResolution = intent.getFloatExtra("MinResolution", 0);

        float maxRes = intent.getFloatExtra("MaxResolution", 0);
        targetResolution = intent.getFloatExtra("TargetResolution", 0);

        ViewGroup rootGroup = findViewById(ViewIds.frame);
        CameraViews cv = new CameraViews(rootGroup);
        views = cv;

        cv.frontButton.setOnClickListener(this);
        cv.clearButton.setOnClickListener(this);
        cv.exitButton.setOnClickListener(this);

        cv.flashButton.setOnClickListener(this);
        cv.flashAutoButton.setOnClickListener(this);
        cv.flashOnButton.setOnClickListener(this);
        cv.flashOffButton.setOnClickListener(this);
        cv.saveButton.setOnClickListener(this);
        cv.photoButton.setOnClickListener(this);

        if (savedInstanceState == null) {
            Intent it = getIntent();
            selfieMode = it.getBooleanExtra("StartSelfie", false);
        } else {
            if (savedInstanceState.getBoolean("image")) {
                hasPhoto = true;
            }
            selfieMode = savedInstanceState.getBoolean("StartSelfie");
        }

        CameraSelectorCache selectorCache = this.selectorCache;
        if (selectorCache == null) {
            selectorCache = new CameraSelectorCache();
            this.selectorCache = selectorCache;
        }

        // Each set bit in ManagementFlags forbids a feature: 1 the back camera, 2 the front
        // camera, 4 flash on, 8 flash auto, and 0x10 the scene-mode extension. Example: flags 6
        // leaves only the back camera, without the flash-on choice.
        boolean allowBack = (1 & flags) == 0;
        boolean allowFront = (2 & flags) == 0;
        boolean allowFlashOn = (4 & flags) == 0;
        boolean allowFlashAuto = (8 & flags) == 0;
        camera2Enabled = (0x10 & flags) == 0;

        PackageManager pm = getPackageManager();
        boolean hasFlash = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        // With neither flash choice allowed, or without flash hardware, hasFlash stays false and
        // the flash button ends hidden. Otherwise the forbidden choices are hidden, and auto is
        // the default when allowed, off otherwise.
        if ((allowFlashOn || allowFlashAuto) && hasFlash) {
            this.hasFlash = true;
            if (!allowFlashOn) {
                setVisibilityIfChanged(cv.flashOnButton, View.GONE);
            }
            // setFlashMode works at this point because views is already set. With imageCapture
            // still null, it only updates the icon and flashMode.
            if (allowFlashAuto) {
                setFlashMode(ViewIds.flash_auto);
            } else {
                setVisibilityIfChanged(cv.flashAutoButton, View.GONE);
                setFlashMode(ViewIds.flash_off);
            }
        }

        boolean error = false;
        boolean allResErrors = false;

        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        if (manager != null) {
            if (allowBack) {
                try {
                    // The sizes queried with 0 become backSizes. A null or empty list marks error,
                    // while an exception leaves both the flag and the sizes untouched.
                    Size[] sizes = selectorCache.getSupportedSizes(0, manager, minResolution, maxRes);
                    if (sizes == null || sizes.length == 0) {
                        error = true;
                    } else {
                        backSizes = sizes;
                        backCameraSupported = selectorCache.supportsSceneMode(manager, 0);
                    }
                } catch (Throwable ignore) {
                }
            } else {
                // With the back camera forbidden, the screen starts on the front camera and the
                // toggle is hidden.
                selfieMode = true;
                setVisibilityIfChanged(cv.frontButton, View.INVISIBLE);
            }

            if (allowFront) {
                try {
                    Size[] sizes = selectorCache.getSupportedSizes(1, manager, minResolution, maxRes);
                    if (sizes == null || sizes.length == 0) {
                        allResErrors = true;
                    } else {
                        frontSizes = sizes;
                        frontCameraSupported = selectorCache.supportsSceneMode(manager, 1);
                    }
                } catch (Throwable ignore) {
                }
            } else {
                // With the front camera forbidden, the screen stays on the back camera and the
                // toggle is hidden.
                selfieMode = false;
                setVisibilityIfChanged(cv.frontButton, View.INVISIBLE);
            }
        }

        // When exactly one facing failed and the other is allowed, the working facing is forced
        // and the toggle hidden. Example: a back camera with no sizes and a working front camera
        // selects selfie mode.
        if (error && !allResErrors && allowFront) {
            selfieMode = true;
            setVisibilityIfChanged(cv.frontButton, View.INVISIBLE);
        } else if (!error && allResErrors && allowBack) {
            selfieMode = false;
            setVisibilityIfChanged(cv.frontButton, View.INVISIBLE);
        }

        // When both facings failed, the small-resolution dialog is shown, and its only choice
        // closes the screen.
        if (error && allResErrors) {
            setVisibilityIfChanged(cv.frontButton, View.INVISIBLE);

            XAlertDialog.Builder alertDialog = createAlertBuilder();

            final CancelCloseListener listener = new CancelCloseListener();
            alertDialog.setMessage(StringRes.CameraHasSmallResolution);

            XAlertController.AlertParams ap = alertDialog.getParams();
            ap.setOnCancelListener(listener);
            ap.setCancelable(true);
            alertDialog.setPositiveButton(StringRes.Close, listener);

            XAlertDialog shown = alertDialog.create();
            shown.show();
            shown.setCanceledOnTouchOutside(false);
            // allResErrors is reused as the result. It ends true only in the final branch, so
            // camerasAvailable is true when some camera is allowed and the two did not both fail.
            allResErrors = false;
        } else if (!(allowBack || allowFront)) {
            // With both cameras forbidden, paused is still true here, so this finishes without a
            // dialog.
            showErrorAndFinish(StringRes.NoCameras);
            allResErrors = false;
        } else {
            allResErrors = true;
        }

        camerasAvailable = allResErrors;
        // The flash button shows only for the back camera and only when the flash is usable.
        setVisibilityIfChanged(cv.flashButton, this.hasFlash && !selfieMode ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Drops references so that late callbacks find null views and return. Also disables
     * orientation tracking and cancels both the periodic focus task and its Timer thread.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        selectorCache = null;

        imageCapture = null;
        cameraProviderFuture = null;
        photoPath = null;
        if (orientationListener != null) {
            orientationListener.disable();
        }
        orientationListener = null;
        views = null;

        TimerTask t = autoFocusTask;
        if (t != null) {
            t.cancel();
            autoFocusTask = null;
        }

        Timer tm = autoFocusTimer;
        if (tm != null) {
            tm.cancel();
            autoFocusTimer = null;
        }
    }

    /**
     * In multi-window or picture-in-picture mode the camera keeps running while paused, and onStop
     * tears it down instead. Otherwise the camera is released, and periodic focus and orientation
     * tracking stop.
     */
    @Override
    public void onPause() {
        if (multiWindowCapable && (isInMultiWindowMode() || isInPictureInPictureMode())) {
            super.onPause();
            return;
        }
        super.onPause();
        paused = true;
        unbindCamera();
        cancelAutoFocus();
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    /**
     * Starts only when the window already has focus; otherwise onWindowFocusChanged starts it. On
     * N and later in multi-window mode, the start waits for a gain of focus instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (hasWindowFocus() && (legacyApi || !multiWindowMode)) {
            checkPermissionsAndStart();
        }
    }

    /**
     * Records whether a photo is on screen and which facing is active, for onCreate to read back
     * on recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CameraViews cv = views;
        if (cv != null) {
            outState.putBoolean("image", cv.photoView.getVisibility() == View.VISIBLE);
            outState.putBoolean("StartSelfie", selfieMode);
        }
    }

    /**
     * Performs the teardown that onPause skipped in multi-window or picture-in-picture mode, once
     * the screen is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (multiWindowCapable && (isInMultiWindowMode() || isInPictureInPictureMode())) {
            paused = true;
            unbindCamera();
            cancelAutoFocus();
            if (orientationListener != null) {
                orientationListener.disable();
            }
        }
    }

    /**
     * Starts the camera on every gain of focus while paused is set. This covers the first start
     * and every restart after a teardown.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && paused) {
            checkPermissionsAndStart();
        }
    }

    /**
     * Start path for the screen. It clears paused and enables orientation tracking, then either
     * redisplays a taken photo or binds the camera once the CAMERA permission is granted. Without
     * the permission, it sets a custom result code and finishes.
     */
    public void checkPermissionsAndStart() {
        paused = false;

        if (isFinishing()) {
            return;
        }

        if (hasWindowFocus() && (legacyApi || !multiWindowMode)) {
            paused = false;
            if (isFinishing()) {
                return;
            }
        }

        if (camerasAvailable) {
            OrientationEventListener orientationEventListener = orientationListener;
            if (orientationEventListener == null) {
                orientationEventListener = new OrientationListener(this, this);
                orientationListener = orientationEventListener;
            }
            orientationEventListener.enable();

            if (hasPhoto) {
                displayPhoto();
            } else {
                boolean hasPermission = false;
                // The permission check is retried once after an exception. Only a second failure
                // is reported, and hasPermission then stays false.
                try {
                    hasPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                            PackageManager.PERMISSION_GRANTED;
                } catch (Throwable t) {
                    try {
                        hasPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                                PackageManager.PERMISSION_GRANTED;
                    } catch (Throwable t2) {
                        handleError(t2);
                    }
                }
                if (hasPermission) {
                    bindCamera();
                } else {
                    setResult(0xdeadbeef);
                    finish();
                }
            }
        }
    }

    /**
     * Flips the facing, shows the flash button only for the back camera when a flash exists,
     * rebinds for the new facing and closes the flash choices.
     */
    public void toggleCamera() {
        CameraViews cv = views;
        if (cv != null) {
            if (selfieMode) {
                selfieMode = false;
                setVisibilityIfChanged(cv.flashButton, hasFlash ? View.VISIBLE : View.INVISIBLE);
            } else {
                selfieMode = true;
                setVisibilityIfChanged(cv.flashButton, View.INVISIBLE);
            }
            bindCamera();
            setVisibilityIfChanged(cv.flashGroup, View.INVISIBLE);
        }
    }

    /**
     * Rebuilds the camera session on the UI thread. It calls b() on the provider, then takes the
     * selector, capture builder and preview for the current facing, each created once and cached.
     * It chooses a capture size, binds the preview, a new analyzer and the capture, and finally
     * validates the size the capture reports.
     */
    @SuppressLint("RestrictedApi")
    public void bindUseCases(ProcessCameraProvider cameraProvider) throws Throwable {
        cameraProvider.b();

        CameraViews cv = views;
        focusLocked = false;

        // b() has already run when views is null, so a call after onDestroy still reaches the
        // provider but binds nothing.
        if (cv == null) {
            return;
        }

        boolean selfie = this.selfieMode;
        CameraSelectorCache cache = this.selectorCache;
        if (cache == null) {
            cache = new CameraSelectorCache();
            this.selectorCache = cache;
        }

        CameraSelector cameraSelector;

        // Selectors are built once per facing and cached in selectorCache. The lens-facing value 0
        // is used in selfie mode and 1 otherwise.
        if (selfie) {
            cameraSelector = cache.frontSelector;
            if (cameraSelector == null) {
                CameraSelector.Builder csb = new CameraSelector.Builder();
                csb.requireLensFacing(0);
                cameraSelector = csb.build();
                cache.frontSelector = cameraSelector;
            }
        } else {
            cameraSelector = cache.backSelector;
            if (cameraSelector == null) {
                CameraSelector.Builder csb = new CameraSelector.Builder();
                csb.requireLensFacing(1);
                cameraSelector = csb.build();
                cache.backSelector = cameraSelector;
            }
        }

        Size[] sizes = selfie ? frontSizes : backSizes;

        ImageCapture.Builder imageCaptureBuilder = selfie ? frontCaptureBuilder : backCaptureBuilder;

        // A capture builder is created once per facing. The scene mode and option v are set only
        // at that first creation, while the flash and size options below are passed on every bind.
        if (imageCaptureBuilder == null) {
            imageCaptureBuilder = new ImageCapture.Builder();
            if (selfie) {
                frontCaptureBuilder = imageCaptureBuilder;
            } else {
                backCaptureBuilder = imageCaptureBuilder;
            }

            try {
                // The scene mode is applied only when the flags allow it and onCreate found it
                // supported for this facing. Any failure simply skips it.
                if (camera2Enabled && (selfie ? frontCameraSupported : backCameraSupported)) {
                    applySceneMode(new Camera2Interop.Extender<>(imageCaptureBuilder));
                }
            } catch (Throwable ignore) {

            }
            imageCaptureBuilder.a.C(ImageCaptureConfig.v, OptionPriority.OPTIONAL, 0);
        }

        // flash is always off for the front camera
        int flashMode;
        if (selfie) {
            flashMode = 2;
        } else {
            flashMode = this.flashMode;
        }
        // The selected flash value is passed with OPTIONAL priority under option w.
        imageCaptureBuilder.a.C(ImageCaptureConfig.w, OptionPriority.OPTIONAL, flashMode);

        if (sizes != null) {
            int length = sizes.length;
            if (length > 0) {
                float targetResolution = this.targetResolution;
                Size rs;
                // With a positive target, sizes[0] seeds the normal pick, and the loop keeps two
                // bests. One is for normal ratios strictly between 1.2 and 1.87; the other is a
                // fallback for nearly square (≤1.2) or very wide (≥1.87) ratios. A candidate above
                // the target is judged by its area after repeated division by four, with its sides
                // halved each time.
                if (targetResolution > 0) {
                    // best size with an ordinary aspect ratio
                    rs = sizes[0];
                    float prevWidth = rs.getWidth();
                    float prevHeight = rs.getHeight();
                    float minDimensionCurrentTemp = Math.min(prevWidth, prevHeight);
                    float maxDimensionCurrentTemp = Math.max(prevWidth, prevHeight);
                    float maxResCurrentTemp = targetResolution * MAX;
                    float bestResTemp = targetResolution;
                    // prevRes and bestAspectRatio start from the seed size. Example: 1920×1080
                    // gives an area of 2.07 and a ratio of 1.78.
                    float prevRes = (prevHeight / 1000) * (prevWidth / 1000);
                    float bestAspectRatio = maxDimensionCurrentTemp / minDimensionCurrentTemp;

                    // best size that is nearly square or very wide
                    Size fallbackSquare = null;
                    float fallbackSquareTempShort = 0;
                    float fallbackSquareDiff = Float.MAX_VALUE;
                    float fallbackSquareRatio = 1;
                    float squareishRes = 0;
                    float fallbackSquareTempLong = 0;

                    boolean normalSearch = true;
                    boolean squareSearch = true;

                    for (int i = 1; i < length; ++i) {
                        Size size = sizes[i];
                        int height = size.getHeight();
                        int width = size.getWidth();
                        float currentRes = (width / 1000.0f) * (height / 1000.0f);
                        float tempShort = Math.min(width, height);
                        float tempLong = Math.max(width, height);

                        float aspectRatio = tempLong / tempShort;
                        boolean isSquarish = aspectRatio <= 1.2f;

                        if (!isSquarish && !(aspectRatio >= 1.87f)) {
                            if (normalSearch) {
                                float ft;
                                if (currentRes > targetResolution) {
                                    // An oversize candidate above four times the target, met after
                                    // this category's best already reached 75% of the target, ends
                                    // this category. If the other search is still active, only
                                    // this one stops; otherwise the whole loop breaks.
                                    if (currentRes > maxResCurrentTemp && prevRes >= targetResolution * AREA_MULTIPLIER) {
                                        if (squareSearch) {
                                            normalSearch = false;
                                            continue;
                                        }
                                        break;
                                    }

                                    // Worked example with a target of 8 and a best of 1920×1080:
                                    // 4000×3000 has area 12, which is above 8 but within 32. It is
                                    // divided once to 3, with a short side of 1500. Its gap of 5
                                    // is below the initial 8, and 1500 ≥ 1188, so it becomes the
                                    // best with prevRes 3.
                                    while (currentRes > targetResolution) {
                                        currentRes /= MAX;
                                        tempShort /= MAX / 2;
                                        tempLong /= MAX / 2;
                                    }
                                    ft = targetResolution - currentRes;
                                    // An oversize candidate wins only by leaving a smaller gap to
                                    // the target after scaling, and only with the 10% short-side
                                    // margin.
                                    if (!(ft < bestResTemp) || !(tempShort >= QUALITY * minDimensionCurrentTemp)) {
                                        continue;
                                    }
                                } else {
                                    // Below the target, a candidate must beat the best area and
                                    // have a short side at least 10% longer. Continuing the
                                    // example: 3264×2448 (area 7.99) beats 3 and 2448 ≥ 1650,
                                    // which leaves a gap of about 0.01.
                                    if (!(currentRes > prevRes) || !(tempShort >= QUALITY * minDimensionCurrentTemp)) {
                                        continue;
                                    }
                                    ft = targetResolution - currentRes;
                                }
                                // prevRes and the stored dimensions keep the scaled values of an
                                // oversize winner, so later candidates are compared against those.
                                bestResTemp = ft;
                                prevRes = currentRes;
                                minDimensionCurrentTemp = tempShort;
                                maxDimensionCurrentTemp = tempLong;
                                rs = size;
                                bestAspectRatio = aspectRatio;
                            }
                        } else if (squareSearch) {
                            float ft;
                            if (currentRes > targetResolution) {
                                // Same early stop as the normal category, applied to the
                                // fallback's best area squareishRes.
                                if (currentRes > maxResCurrentTemp && squareishRes >= targetResolution * AREA_MULTIPLIER) {
                                    if (normalSearch) {
                                        squareSearch = false;
                                        continue;
                                    }
                                    break;
                                }

                                while (currentRes > targetResolution) {
                                    currentRes /= MAX;
                                    tempShort /= MAX / 2;
                                    tempLong /= MAX / 2;
                                }
                                ft = targetResolution - currentRes;
                                // Nearly square candidates are compared on the long side, which
                                // must be at least 85% of the fallback's. Wide ones are compared
                                // on the short side with the 10% margin. The first fallback always
                                // passes the side test, because both stored sides start at 0.
                                if (!(ft < fallbackSquareDiff) || (isSquarish
                                        ? !(tempLong >= 0.85f * fallbackSquareTempLong)
                                        : !(tempShort >= QUALITY * fallbackSquareTempShort))) {
                                    continue;
                                }
                            } else {
                                if (!(currentRes > squareishRes) || (isSquarish
                                        ? !(tempLong >= 0.85f * fallbackSquareTempLong)
                                        : !(tempShort >= QUALITY * fallbackSquareTempShort))) {
                                    continue;
                                }
                                ft = targetResolution - currentRes;
                            }
                            squareishRes = currentRes;
                            fallbackSquareTempShort = tempShort;
                            fallbackSquareTempLong = tempLong;
                            fallbackSquareDiff = ft;
                            fallbackSquare = size;
                            fallbackSquareRatio = aspectRatio;
                        }
                    }

                    // The fallback replaces the normal pick only if it is closer to the target and
                    // either is squarer with a long side of at least 90% of the normal long side,
                    // or is wider with a short side at least 15% larger. Example with a target of
                    // 8: a normal 2560×1920 (gap 3.08) loses to 2448×2448 (gap 2.01), since 2448 ≥
                    // 2304.
                    if (fallbackSquare != null) {
                        boolean preferSquare = false;
                        if (fallbackSquareDiff < bestResTemp) {
                            if (fallbackSquareRatio < bestAspectRatio) {
                                if (fallbackSquareTempLong >= maxDimensionCurrentTemp * 0.9f) {
                                    preferSquare = true;
                                }
                            } else {
                                if (fallbackSquareTempShort >= minDimensionCurrentTemp * SIDE_MULTIPLIER) {
                                    preferSquare = true;
                                }
                            }
                        }
                        if (preferSquare) {
                            rs = fallbackSquare;
                        }
                    }

                    // With a target, only the chosen size is offered in the JPEG list below.
                    // Without one, the last size is chosen and the whole array is offered.
                    sizes = new Size[]{rs};
                } else {
                    rs = sizes[length - 1];
                }

                this.captureSize = rs;
                // rs goes under option i and the format-to-sizes list under option j, both with
                // OPTIONAL priority.
                imageCaptureBuilder.a.C(ImageOutputConfig.i, OptionPriority.OPTIONAL, rs);

                ArrayList<Pair<Integer, Size[]>> resList = new ArrayList<>();
                resList.add(new Pair<>(ImageFormat.JPEG, sizes));
                imageCaptureBuilder.a.C(ImageOutputConfig.j, OptionPriority.OPTIONAL, resList);

            }
        }

        // The capture is built again on every bind from the cached builder, so flash and size
        // changes reach the new use case.
        ImageCapture i = imageCaptureBuilder.build();

        this.imageCapture = i;
        PreviewView previewView = cv.previewView;

        // The preview is built and attached to the PreviewView's surface provider only once per
        // facing. Its scene mode and the option derived from captureSize therefore reflect the
        // first bind of that facing.
        Preview preview = selfie ? frontPreview : backPreview;
        if (preview == null) {
            Preview.Builder previewBuilder = new Preview.Builder();

            try {
                if (camera2Enabled && (selfie ? frontCameraSupported : backCameraSupported)) {
                    applySceneMode(new Camera2Interop.Extender<>(previewBuilder));
                }
            } catch (Throwable ignore) {

            }

            if (captureSize != null) {
                Size s = captureSize;
                float w = s.getWidth();
                float h = s.getHeight();
                // Captures at least 1.5:1 pass 1 under option e, others pass 0. Example: 4000×3000
                // (1.33) gives 0, and 1920×1080 (1.78) gives 1.
                boolean wide = Math.max(w, h) / Math.min(w, h) >= 1.5f;
                previewBuilder.a.C(ImageOutputConfig.e, OptionPriority.OPTIONAL, wide ? 1 : 0);
            }

            preview = previewBuilder.build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());

            if (selfie) {
                frontPreview = preview;
            } else {
                backPreview = preview;
            }
        }

        try {
            // A new analyzer is made for every bind. The size the capture reports in a_4 is then
            // checked against minResolution.
            Camera cam = cameraProvider.bindToLifecycle(this, cameraSelector, preview, createImageAnalysis(), i);

            CameraInfo info = cam.getCameraInfo();
            Size size = i.a_4;

            if (size != null) {
                boolean valid;

                float h = size.getHeight() / 1000F;
                float w = size.getWidth() / 1000F;
                // Example: 1600×1200 counts 1.92 and fails a minimum of 2, which leads to the
                // small-resolution dialog. In that case camera and the touch listener are left as
                // they were.
                valid = w * h >= minResolution;

                if (valid) {
                    captureSize = size;
                    // A legacy implementation starts the periodic focus task. Captures then take
                    // the legacy path in onClick.
                    boolean specialCam = info.getImplementationType().equals("androidx.camera.camera2.legacy");

                    if (specialCam) {
                        legacyCamera = true;
                        scheduleAutoFocus();
                    } else {
                        legacyCamera = false;
                    }

                    camera = cam;

                    // The tap-to-focus listener is bound to this particular camera and replaced on
                    // every successful bind.
                    previewView.setOnTouchListener(new FocusTouchListener(previewView, cam));
                    return;
                }
            }
            showSmallResolutionDialog();
        } catch (Throwable t) {
            // Any failure in binding or checking is reported and ends in the error dialog that
            // closes the screen.
            handleError(t);
            showErrorAndFinish(StringRes.errorCapturePhoto);
        }
    }

    /**
     * Builds a frame analysis use case whose only job is to reveal the capture controls once
     * frames arrive. It runs on the shared executor.
     */
    public final ImageAnalysis createImageAnalysis() {
        ImageAnalysis.Builder ib = new ImageAnalysis.Builder();
        ib.a.C(ImageAnalysisConfig.v, OptionPriority.OPTIONAL, 0);

        // Throws if both option e and option g are present in the builder. Only option v is set
        // just above.
        boolean hasSize = ib.a.e(ImageOutputConfig.e, null) != null;
        if (hasSize && ib.a.e(ImageOutputConfig.g, null) != null) {
            throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
        }

        ImageAnalysis imageAnalyzer = new ImageAnalysis(ib.d());

        Executor analyzerExecutor = executor;
        ImageAnalysis.Analyzer analyzer = new ImageAnalysis.Analyzer() {
            @Override
            public void analyze(ImageProxy image) {
                // Each frame is closed at once, so the camera is never held back by this analyzer.
                // The posted task then makes the camera group visible.
                image.close();
                CameraXActivity instance = CameraXActivity.this;
                CameraViews cv = instance.views;
                if (cv == null) {
                    return;
                }
                instance.runOnUiThread(new ShowCameraGroupTask(cv));
            }
        };

        imageAnalyzer.setAnalyzer(analyzerExecutor, analyzer);

        return imageAnalyzer;
    }

    /**
     * Loads photoPath into the photo view after a capture or a recreation. It adjusts the EXIF
     * location, reads the orientation, decodes a bitmap sized to the screen and switches to the
     * review layout. Only a successful decode releases the camera.
     */
    public void displayPhoto() {
        CameraViews cv = views;
        if (cv == null) {
            return;
        }
        String photoPath = this.photoPath;
        if (photoPath == null) {
            return;
        }
        File file = new File(photoPath);
        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
        try {
            // Any EXIF failure is ignored. If the file cannot be opened, orientation stays
            // UNDEFINED, which matches no case in decodeSampledBitmap, so no EXIF rotation is
            // applied.
            ExifInterface ei = new ExifInterface(photoPath);
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (writeLocation) {
                Location location = getLastLocation();
                if (location != null) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    // The coordinates are written back into the file only when a location is
                    // available.
                    ei.setLatLong(latitude, longitude);
                    ei.saveAttributes();
                }
            } else {
                // Without writeLocation, nonzero coordinates already in the file are overwritten
                // with the GPS data of a new, empty Location, whose coordinates are zero.
                double[] loc = ei.getLatLong();
                if (loc != null && loc.length > 0 && (loc[0] != 0 || (loc.length > 1 && loc[1] != 0))) {
                    ei.setGpsInfo(new Location("gps"));
                    ei.saveAttributes();
                }
            }
        } catch (Throwable ignore) {

        }

        InputStream is = null;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            is = new FileInputStream(file);

            // This first pass reads only the dimensions into outWidth and outHeight.
            // decodeSampledBitmap opens the file again for the real decode.
            BitmapFactory.decodeStream(is, null, o);

            Point size = new Point();
            getWindowManager().getDefaultDisplay().getSize(size);

            // The display size bounds the sample size, and rotationDegrees from capture time is
            // added to the EXIF rotation.
            Bitmap photo = decodeSampledBitmap(photoPath, o.outWidth, o.outHeight,
                    size.x, size.y, orientation, rotationDegrees);
            if (photo != null) {
                cv.photoView.setImageBitmap(photo);
                // A null bitmap keeps the live layout. Only a decoded photo releases the camera
                // and switches to review.
                unbindCamera();
                setPreviewMode(false);
            }
        } catch (Throwable t) {
            handleError(t);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable ignore) {
                }
            }
        }
    }

    // flash modes of ImageCapture: 0 auto, 1 on, 2 off
    public final void setFlashMode(int id) {
        // Maps a flash button id to flashMode, updates the icon, applies the mode to a bound
        // capture and hides the choice group. An unknown id keeps the current flashMode but still
        // reapplies it and hides the group.
        CameraViews cv = views;
        if (cv == null) {
            return;
        }
        ImageView iv = cv.flashButton;

        if (id == ViewIds.flash_on) {
            iv.setImageResource(DrawableResources.flash_on_24px_2_white);
            flashMode = 1;
        } else if (id == ViewIds.flash_off) {
            iv.setImageResource(DrawableResources.flash_off_24px_2_white);
            flashMode = 2;
        } else if (id == ViewIds.flash_auto) {
            iv.setImageResource(DrawableResources.flash_auto_24px_2_white);
            flashMode = 0;
        }
        ImageCapture i = imageCapture;
        if (i != null) {
            i.setFlashMode(flashMode);
        }
        setVisibilityIfChanged(cv.flashGroup, View.INVISIBLE);
    }

    /**
     * Dispatches every button on the screen by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ViewIds.front) {
            toggleCamera();
        } else if (id == ViewIds.exit) {
            unbindCamera();
            finish();
        } else if (id == ViewIds.flash) {
            CameraViews cv = views;
            if (cv != null) {
                View flashGroup = cv.flashGroup;
                // The flash button toggles the group between INVISIBLE and VISIBLE.
                if (flashGroup.getVisibility() == View.INVISIBLE) {
                    flashGroup.setVisibility(View.VISIBLE);
                } else {
                    flashGroup.setVisibility(View.INVISIBLE);
                }
            }
        } else if (id == ViewIds.flash_auto || id == ViewIds.flash_on || id == ViewIds.flash_off) {
            setFlashMode(v.getId());
        } else if (id == ViewIds.camera_save) {
            // Returns the file as a file Uri with RESULT_OK. With photoPath null, the result
            // carries no data.
            Intent data = new Intent();
            if (photoPath != null) {
                data.setData(Uri.fromFile(new File(photoPath)));
            }
            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (id == ViewIds.camera_clear) {
            // Discard returns to the live preview and rebinds the camera.
            clearPhoto();
            setPreviewMode(true);
            bindCamera();
        } else if (id == ViewIds.photo) {
            CameraViews cv = views;
            ImageCapture i = imageCapture;

            // A capture needs views, a built capture, an output path and a bound camera. A missing
            // piece, a parent directory that cannot be made, or an exception ends in the error
            // dialog.
            if (cv != null && i != null) {
                String path = photoPath;
                Camera cam = camera;
                if (path != null && cam != null) {
                    try {
                        File photoFile = new File(path);

                        File parentDir = photoFile.getParentFile();
                        // The check short-circuits: an existing file or parent directory skips
                        // mkdirs, and exists() is asked again after mkdirs returns false.
                        boolean dirsOk = photoFile.exists() || parentDir == null || parentDir.exists() || parentDir.mkdirs() || parentDir.exists();
                        if (dirsOk) {
                            // The controls are hidden as the capture starts.
                            setVisibilityIfChanged(cv.flashGroup, View.INVISIBLE);
                            setVisibilityIfChanged(cv.cameraGroup, View.INVISIBLE);
                            ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions(photoFile, null, null, null, null, null);

                            // sensorRotation values of -90, -180 and 90 map to Surface rotations
                            // of 270, 180 and 90; any other value maps to 0. The degrees are kept
                            // in rotationDegrees for displayPhoto.
                            int sor = sensorRotation;
                            int rotation;
                            int degrees;
                            if (sor == -90) {
                                rotation = Surface.ROTATION_270;
                                degrees = 270;
                            } else if (sor == -180) {
                                rotation = Surface.ROTATION_180;
                                degrees = 180;
                            } else if (sor == 90) {
                                rotation = Surface.ROTATION_90;
                                degrees = 90;
                            } else {
                                degrees = 0;
                                rotation = Surface.ROTATION_0;
                            }
                            rotationDegrees = degrees;

                            i.H(rotation);

                            // On legacy cameras the periodic task is suppressed first. With focus
                            // locked, the capture's flash may still hold the value the task
                            // forced, so a mismatch is fixed and followed by a fresh focus. A
                            // matching mode of off captures directly, and any other mode
                            // refocuses.
                            if (legacyCamera) {
                                cancelAutoFocus();
                                if (focusLocked) {
                                    int mode = flashMode;
                                    if (i.getFlashMode() != mode) {
                                        i.setFlashMode(mode);
                                        captureWhenFocused(cam, i, outputOptions);
                                    } else if (mode == 2) {
                                        i.takePicture(outputOptions, executor, getSaveCallback());
                                    } else {
                                        captureWhenFocused(cam, i, outputOptions);
                                    }
                                } else {
                                    // Without a lock, any metering is cancelled first, and
                                    // CaptureTask runs on the executor after that completes.
                                    cam.getCameraControl().cancelFocusAndMetering().addListener(new CaptureTask(this, i, cam, outputOptions), executor);
                                }
                            } else if (focusLocked || flashMode == 2) {
                                i.takePicture(outputOptions, executor, getSaveCallback());
                            } else {
                                captureWhenFocused(cam, i, outputOptions);
                            }

                            return;
                        }
                    } catch (Throwable t) {
                        handleError(t);
                    }
                }
            }

            showErrorAndFinish(StringRes.errorCapturePhoto);
        }
    }

    /**
     * Starts a focus and captures on the executor once it finishes. A wait over five seconds, an
     * execution error or an interrupt cancels the metering and captures anyway. Any other failure
     * is reported unless caused by a cancellation, then handled the same way, so every outcome of
     * the wait leads to takePicture.
     */
    public void captureWhenFocused(Camera cam, ImageCapture i, ImageCapture.OutputFileOptions outputOptions) {
        ListenableFuture focusFuture = CameraFocusHelper.startFocus(cam, false);
        focusFuture.addListener(new Runnable() {
            @Override
            public void run() {
                CameraXActivity instance = CameraXActivity.this;
                Executor se = executor;
                ImageCapture.OnImageSavedCallback callback = instance.getSaveCallback();
                try {
                    focusFuture.get(5, TimeUnit.SECONDS);
                    i.takePicture(outputOptions, se, callback);
                } catch (TimeoutException | ExecutionException | InterruptedException ee) {
                    cam.getCameraControl().cancelFocusAndMetering();
                    i.takePicture(outputOptions, se, callback);
                } catch (Throwable t) {
                    if (!(t.getCause() instanceof CameraControl.OperationCanceledException)) {
                        instance.handleError(t);
                    }
                    cam.getCameraControl().cancelFocusAndMetering();
                    i.takePicture(outputOptions, se, callback);
                }
            }
        }, executor);
    }

    /**
     * true shows the live preview and photo button and clears hasPhoto. false hides the camera
     * group and the preview and shows the save group, plus the photo and Save only when hasPhoto
     * is set. The parameter shadows the paused field, which stays untouched. The camera group is
     * not reshown here; ShowCameraGroupTask does that when frames arrive.
     */
    public void setPreviewMode(boolean paused) {
        CameraViews cv = views;
        if (cv == null) {
            return;
        }

        View openGroup = cv.cameraGroup;
        View pausedGroup = cv.saveGroup;
        PreviewView previewView = cv.previewView;
        View saveButton = cv.saveButton;
        ImageView previewImage = cv.photoView;

        if (paused) {
            setVisibilityIfChanged(cv.photoButton, View.VISIBLE);
            setVisibilityIfChanged(pausedGroup, View.INVISIBLE);
            setVisibilityIfChanged(previewView, View.VISIBLE);
            setVisibilityIfChanged(saveButton, View.INVISIBLE);
            setVisibilityIfChanged(previewImage, View.INVISIBLE);
            hasPhoto = false;
        } else {
            setVisibilityIfChanged(openGroup, View.INVISIBLE);
            setVisibilityIfChanged(pausedGroup, View.VISIBLE);
            setVisibilityIfChanged(previewView, View.INVISIBLE);
            if (hasPhoto) {
                setVisibilityIfChanged(saveButton, View.VISIBLE);
                setVisibilityIfChanged(previewImage, View.VISIBLE);
            }
        }
    }

    /**
     * Releases the bitmap reference held by the view and hides the view. The photo file is not
     * deleted.
     */
    public final void clearPhoto() {
        CameraViews cv = views;
        if (cv == null) {
            return;
        }
        ImageView photoView = cv.photoView;
        photoView.setImageBitmap(null);
        if (photoView.getVisibility() != View.INVISIBLE) {
            photoView.setVisibility(View.INVISIBLE);
        }
        setVisibilityIfChanged(cv.photoButton, View.VISIBLE);
    }

    /**
     * Requests the provider once and caches the future. Each call adds a listener that runs
     * bindUseCases on the main executor, and any failure goes to handleError.
     */
    public void bindCamera() {
        ListenableFuture<ProcessCameraProvider> f = cameraProviderFuture;
        if (f == null) {
            f = ProcessCameraProvider.getInstance(this);
            cameraProviderFuture = f;
        }
        final ListenableFuture<ProcessCameraProvider> providerFuture = f;

        f.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    ProcessCameraProvider cameraProvider = providerFuture.get();
                    bindUseCases(cameraProvider);
                } catch (Throwable t) {
                    handleError(t);
                }
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * Blocks on the provider future if it has not completed, then calls b(). It does nothing
     * before bindCamera has requested the provider, and it swallows any failure.
     */
    public void unbindCamera() {
        Future<ProcessCameraProvider> prov = cameraProviderFuture;
        if (prov == null) {
            return;
        }
        try {
            ProcessCameraProvider cameraProvider = prov.get();
            cameraProvider.b();
        } catch (Throwable ignore) {

        }
    }

    /**
     * Creates the Timer on first use and schedules one AutoFocusTask at AUTO_FOCUS_DELAY with
     * period DELAYED_FOCUS_PERIOD. A task left without a timer is cancelled and replaced. A later
     * call with the task in place only clears its suppression flag.
     */
    public synchronized void scheduleAutoFocus() {
        Timer timer = autoFocusTimer;
        AutoFocusTask task = autoFocusTask;

        if (timer == null) {
            timer = new Timer();
            autoFocusTimer = timer;

            if (task != null) {
                task.cancel();
                task = null;
            }
        }

        if (task == null) {
            task = new AutoFocusTask();
            autoFocusTask = task;
            timer.schedule(task, AUTO_FOCUS_DELAY, DELAYED_FOCUS_PERIOD);
        } else {
            task.enabled = false;
        }
    }

    /**
     * Suppresses the runs without cancelling the timer, so scheduleAutoFocus can switch the same
     * task back on.
     */
    public void cancelAutoFocus() {
        AutoFocusTask task = autoFocusTask;
        if (task != null) {
            task.enabled = true;
        }
    }

    /**
     * Back first leaves photo review, returning to preview and rebinding. If no photo is shown, it
     * closes an open flash group. Only then does it release the camera and finish.
     */
    @Override
    public void onBackPressed() {
        CameraViews cv = views;
        if (cv != null) {
            View photo = cv.photoView;
            if (photo.getVisibility() == View.VISIBLE) {
                clearPhoto();
                setPreviewMode(true);
                bindCamera();
                return;
            }

            View flashGroup = cv.flashGroup;
            if (flashGroup.getVisibility() == View.VISIBLE) {
                flashGroup.setVisibility(View.INVISIBLE);
                return;
            }
        }

        unbindCamera();
        finish();
    }

    /**
     * While paused, which covers all of onCreate because paused starts true, this finishes
     * silently. Otherwise a dialog with OK releases the camera and finishes. If building or
     * showing the dialog fails, the error is reported and the screen finishes anyway.
     */
    public void showErrorAndFinish(int messageId) {
        try {
            if (paused) {
                unbindCamera();
                finish();
                return;
            }
            XAlertDialog.Builder adb = createAlertBuilder();

            XAlertController.AlertParams ap = adb.getParams();
            ap.setMessage(ap.getContext().getText(messageId));

            adb.setPositiveButton(StringRes.OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    unbindCamera();
                    finish();
                }
            });

            adb.create().show();
        } catch (Throwable t) {
            handleError(t);
            unbindCamera();
            finish();
        }
    }

    /**
     * Tells the user the bound capture size is below the minimum. Close and cancel both release
     * the camera and finish, and a touch outside does not dismiss the dialog. A flip choice that
     * retries the other facing is offered only while the toggle button is visible.
     */
    public final void showSmallResolutionDialog() {
        XAlertDialog.Builder adb = createAlertBuilder();
        final CancelCloseListener listener = new CancelCloseListener();
        adb.setMessage(StringRes.CameraHasSmallResolution);
        adb.setNegativeButton(StringRes.Close, listener);

        XAlertController.AlertParams alertParams = adb.getParams();
        alertParams.setOnCancelListener(listener);
        alertParams.setCancelable(true);

        CameraViews cv = views;
        if (cv != null && cv.frontButton.getVisibility() == View.VISIBLE) {
            FlipCameraListener listener2 = new FlipCameraListener();
            adb.setPositiveButton(StringRes.FlipCamera, listener2);
        }
        XAlertDialog shown = adb.create();
        shown.show();
        shown.setCanceledOnTouchOutside(false);
    }

}
