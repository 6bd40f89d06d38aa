package jobs.photos;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import activities.CameraActivity;
import app.res.ids.ViewIds;
import jobs.Device;
import jobs.JobSession;

/** The phone of the photo jobs: its two cameras, a camera app and a gallery app; a photo taken or picked. */
final class Phone {
    private Phone() {
    }

    /** The register jobs' cameras and camera app, and a gallery app that picks images. */
    static void cameraAndGallery() throws Exception {
        jobs.register.Camera.device();
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
    }

    /** Chooses this source in the photo source dialog. */
    static void choose(String source) throws Exception {
        JobSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && JobSession.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), source));
    }

    /**
     * The photo source dialog's "Новое фото": the camera allowed (the first time the app asks), the app's own camera
     * screen, its shutter and "save"; the screen under gets its answer.
     */
    static void takePhoto(Device device, boolean askPermission) throws Exception {
        choose("Новое фото");
        if (askPermission) Device.allow(device.top());
        Activity camera = device.next(CameraActivity.class);
        camera.onWindowFocusChanged(true);
        JobSession.waitFor(() -> ((xcamera.activities.CameraXActivity) camera).camera != null);
        camera.findViewById(ViewIds.photo).performClick();
        File photo = new File(camera.getIntent().getStringExtra("ResultFile"));
        JobSession.waitFor(() -> photo.length() > 0);
        camera.findViewById(ViewIds.camera_save).performClick();
        assertTrue(camera.isFinishing());
        device.endFinished();
    }

    /** The photo source dialog's "Из галереи": the gallery app answers with a picture of its own. */
    static void pickFromGallery(Device device, int color) throws Exception {
        choose("Из галереи");
        Bitmap picture = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri uri = Uri.parse("content://media/external/images/media/" + (color & 0xffff));
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));
        Intent asked = device.answerOtherApp(Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(asked.toString(), Intent.ACTION_PICK.equals(asked.getAction()));
    }
}
