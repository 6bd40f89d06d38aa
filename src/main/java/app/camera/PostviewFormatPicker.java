/*
 * Chooses a postview image format from the formats the camera reports as available, returning 0
 * when none fits. Mode 0 accepts only the requested format, while any other mode ignores the
 * request and tries a fixed order of preference.
 */
package app.camera;

import android.graphics.ImageFormat;

import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.Config;

import java.util.ArrayList;

public final class PostviewFormatPicker implements CameraConfig.PostviewFormatSelector{

    public final int mode;

    public PostviewFormatPicker(int mode){
        this.mode = mode;
    }


    @Override
    public final int a(int format, ArrayList available){
        int mode = this.mode;
        if(mode==0) return available.contains(format) ? format : 0;

        Config.Option option = CameraConfig.a;
        // The order is YUV_420_888, then JPEG, then 4101. For example, a list holding JPEG and
        // 4101 yields JPEG.
        if(available.contains(ImageFormat.YUV_420_888)) return ImageFormat.YUV_420_888;
        if(available.contains(ImageFormat.JPEG)) return ImageFormat.JPEG;
        if(available.contains(4101)) return 4101;

        return 0;
    }

}
