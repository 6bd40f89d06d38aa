/*
 * Copies three dimension resource identifiers from R into static, non-final int fields.
 */
package camera;

import app.R;

public abstract class DimensionIds {
    public static int flash_menu = R.dimen.flash_menu;
    public static int focus_size = R.dimen.focus_size;
    public static int list_item_height_small = R.dimen.list_item_height_small;

}
