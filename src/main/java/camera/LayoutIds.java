/*
 * Copies two layout resource identifiers from R into static int fields.
 */
package camera;

import app.R;

public abstract class LayoutIds {
    public static int camerax = R.layout.camerax;
    public static int _focus_target = R.layout._focus_target;

}
