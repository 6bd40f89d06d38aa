/*
 * Copies drawable resource identifiers from R into static int fields. They include backgrounds,
 * list selectors, the flash_auto, flash_off and flash_on icons, action icons and icon_focus.
 */
package camera;

import app.R;

/**
 * Because the fields are not final, they are not compile-time constants. Callers read their
 * current values at run time, and the values can be reassigned.
 */
public abstract class DrawableIds {
    public static int background_black = R.drawable.background_black;
    public static int camera_actionbar_action = R.drawable.camera_actionbar_action;
    public static int camera_actionbar_action_selector = R.drawable.camera_actionbar_action_selector;
    public static int camera_button = R.drawable.camera_button;
    public static int camera_list_background = R.drawable.camera_list_background;
    public static int camera_list_selector_round_mask = R.drawable.camera_list_selector_round_mask;
    public static int camera_list_selector_round_white = R.drawable.camera_list_selector_round_white;
    public static int camera_toggle_4 = R.drawable.camera_toggle_4;
    public static int delete_white_outline2 = R.drawable.delete_white_outline2;
    public static int done_large_white = R.drawable.done_large_white;
    public static int flash_auto_24px_2_white = R.drawable.flash_auto_24px_2_white;
    public static int flash_off_24px_2_white = R.drawable.flash_off_24px_2_white;
    public static int flash_on_24px_2_white = R.drawable.flash_on_24px_2_white;
    public static int icon_focus = R.drawable.icon_focus;
    public static int refresh_large_white = R.drawable.refresh_large_white;
    public static int transparent = R.drawable.transparent;

}
