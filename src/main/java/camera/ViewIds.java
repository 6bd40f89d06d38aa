/*
 * Copies view identifiers from R into static, non-final int fields. They include camera,
 * previewView, previewPhoto, photo, saveFile, camera_save, camera_clear, exit, front, frame,
 * container and screenFlashView, plus flash, container_flash, list_flash and the flash_auto,
 * flash_off and flash_on entries.
 */
package camera;

import app.R;

public abstract class ViewIds {
    public static int camera = R.id.camera;
    public static int camera_clear = R.id.camera_clear;
    public static int camera_save = R.id.camera_save;
    public static int container = R.id.container;
    public static int container_flash = R.id.container_flash;
    public static int exit = R.id.exit;
    public static int flash = R.id.flash;
    public static int flash_auto = R.id.flash_auto;
    public static int flash_off = R.id.flash_off;
    public static int flash_on = R.id.flash_on;
    public static int frame = R.id.frame;
    public static int front = R.id.front;
    public static int list_flash = R.id.list_flash;
    public static int photo = R.id.photo;
    public static int previewPhoto = R.id.previewPhoto;
    public static int previewView = R.id.previewView;
    public static int saveFile = R.id.saveFile;
    public static int screenFlashView = R.id.screenFlashView;

}
