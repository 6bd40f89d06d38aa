package jobs.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.provider.MediaStore;
import android.util.Size;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import activities.CameraActivity;
import app.res.ids.ViewIds;
import app.ui.CameraCaptureBase;
import jobs.JobSession;

/** The device the photo jobs run on: its two cameras, a camera app, and a photo taken through the app's own camera. */
public final class Camera {
    private Camera() {
    }

    /** A back and a front camera of 12 megapixels, and a camera app that takes photos into a file. */
    public static void device() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraManager manager = (CameraManager) app.getSystemService(android.content.Context.CAMERA_SERVICE);
        for (int facing : new int[] {CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT}) {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
            shadow.set(CameraCharacteristics.LENS_FACING, facing);
            // 0x21: the BLOB format JPEG photos are listed under
            shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                    StreamConfigurationMapBuilder.newBuilder().addOutputSize(0x21, new Size(4000, 3000)).build());
            Shadows.shadowOf(manager).addCamera(String.valueOf(facing), characteristics);
        }
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "com.example.camera.Capture";
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
    }

    /**
     * After a tap on what to photograph: the photo source dialog's "Новое фото", the camera permission allowed,
     * the app's camera screen's shutter and "save"; its answer goes back to the screen.
     */
    static void takePhoto(CameraCaptureBase screen) throws Exception {
        JobSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(JobSession.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Новое фото"));
        Intent[] asked = new Intent[1];
        JobSession.waitFor(() -> (asked[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, asked[0].getAction());
        Shadows.shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(2, new String[] {android.Manifest.permission.CAMERA}, new int[] {0});
        Intent[] opened = new Intent[1];
        JobSession.waitFor(() -> (opened[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(CameraActivity.class.getName(), opened[0].getComponent().getClassName());
        Activity camera = Robolectric.buildActivity(CameraActivity.class, opened[0]).setup().windowFocusChanged(true).get();
        JobSession.waitFor(() -> ((xcamera.activities.CameraXActivity) camera).camera != null);
        camera.findViewById(ViewIds.photo).performClick();
        java.io.File photo = new java.io.File(opened[0].getStringExtra("ResultFile"));
        JobSession.waitFor(() -> photo.length() > 0);
        camera.findViewById(ViewIds.camera_save).performClick();
        assertTrue(camera.isFinishing());
        Shadows.shadowOf(screen).receiveResult(opened[0], Shadows.shadowOf(camera).getResultCode(), Shadows.shadowOf(camera).getResultIntent());
    }
}
