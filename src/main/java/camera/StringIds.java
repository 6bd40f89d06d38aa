/*
 * Copies string resource identifiers from R into static, non-final int fields. They cover camera
 * errors, flash modes, flipping the camera, missing cameras, disk space, and Close and OK labels.
 * Each value is read from R when the class initializes.
 */
package camera;

import app.R;

public abstract class StringIds {
    public static int CameraErrorTryAgainReboot = R.string.CameraErrorTryAgainReboot;
    public static int CameraHasSmallResolution = R.string.CameraHasSmallResolution;
    public static int CameraOpenError = R.string.CameraOpenError;
    public static int Close = R.string.Close;
    public static int ErrorCapturePhoto = R.string.ErrorCapturePhoto;
    public static int FlashAuto = R.string.FlashAuto;
    public static int FlashOff = R.string.FlashOff;
    public static int FlashOn = R.string.FlashOn;
    public static int FlipCamera = R.string.FlipCamera;
    public static int NoCameras = R.string.NoCameras;
    public static int NoDiskSpace = R.string.NoDiskSpace;
    public static int OK = R.string.OK;

}
