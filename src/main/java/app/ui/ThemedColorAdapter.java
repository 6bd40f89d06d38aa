/*
 * Spinner adapter base that loads three color state lists for the current theme when built and
 * redraws when its selected flag changes.
 */
package app.ui;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;


import app.res.ids.ColorResources;

public abstract class ThemedColorAdapter
    extends SpinnerAdapterBase {

    public ColorStateList subtleColors2;

    public ColorStateList subtleColors;

    public ColorStateList primaryColors;

    public boolean selectedState;

    public ThemedColorAdapter(Activity activity, int layoutResource,
        Object[] items) {
        super(activity, layoutResource, items, true);
        applyThemeColors(activity);
    }

    public ThemedColorAdapter(Activity activity, int layoutResource,
        Object[] items, float horizontalSpacing) {
        super(activity, layoutResource, items, horizontalSpacing, true);
        applyThemeColors(activity);
    }

    /**
     * The activity must implement StateCallback; when isReady() is true the white variants are
     * loaded, otherwise the plain ones. Any failure, including a failed cast, is caught and leaves
     * the three fields as they were.
     */
    public final void applyThemeColors(Activity activity) {
        try {
            Resources.Theme theme = activity.getTheme();
            Resources resources = activity.getResources();
            if (((StateCallback) activity).isReady()) {
                subtleColors2 = resources.getColorStateList(ColorResources.subtle2_white, theme);
                subtleColors = resources.getColorStateList(ColorResources.subtle_white, theme);
                primaryColors = resources.getColorStateList(ColorResources.primary_white, theme);
            } else {
                subtleColors2 = resources.getColorStateList(ColorResources.subtle2, theme);
                subtleColors = resources.getColorStateList(ColorResources.subtle, theme);
                primaryColors = resources.getColorStateList(ColorResources.primary, theme);
            }
        } catch (Throwable e) {
        }
    }

    public final void setSelectedState(boolean selected) {
        // XOR is true only when the new value differs, so repeated calls with the same value do
        // not trigger a redraw.
        if (selectedState ^ selected) {
            selectedState = selected;
            notifyDataSetChanged();
        }
    }
}
