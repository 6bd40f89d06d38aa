/*
 * Copies a fixed set of color resource identifiers from R into static, non-final int fields that
 * other code reads from this class.
 */
package camera;

import app.R;

public abstract class ColorIds {
    public static int black = R.color.black;
    public static int camera_button_color_selector = R.color.camera_button_color_selector;
    public static int camera_list_selector_white = R.color.camera_list_selector_white;
    public static int icon_selector_white = R.color.icon_selector_white;
    public static int transparent = R.color.transparent;
    public static int white = R.color.white;
    public static int yellow700 = R.color.yellow700;

}
