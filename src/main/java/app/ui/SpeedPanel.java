/*
 * Sets up a panel with a speed readout and a speed-limit readout. For a scale above 1 it enlarges
 * both badge containers and their text. As an insets listener it copies the left padding it
 * receives onto the panel's root. The lastSpeed, lastLimit and timestamp fields are not touched
 * here.
 */
package app.ui;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ids.ViewIds;
import app.ui3.InsetsListener;
import app.util2.TypefaceHelper;

import java.util.Arrays;

public final class SpeedPanel implements InsetsListener {
    public final LinearLayout root;
    public final ViewGroup speedContainer;
    public double lastSpeed;
    public double lastLimit;

    public final TextView speedView;
    public long timestamp;

    public final TextView limitView;

    public SpeedPanel(final LinearLayout root, final float scale) {
        this.root = root;

        final ViewGroup speedContainer = (ViewGroup) root.findViewById(ViewIds.SpeedContainer);
        this.speedContainer = speedContainer;

        final TextView speedView = (TextView) speedContainer.findViewById(ViewIds.Speed);
        scaleViews(speedContainer, speedView, scale);
        this.speedView = speedView;

        final ViewGroup limitContainer = (ViewGroup) root.findViewById(ViewIds.LimitContainer);
        final TextView limitView = (TextView) root.findViewById(ViewIds.LimitSpeed);
        scaleViews(limitContainer, limitView, scale);
        this.limitView = limitView;
    }

    /**
     * For scale above 1 the container becomes a square: the width is scaled and the height copied
     * from it. Example: width 40 at scale 1.5 gives 60 by 60, and left padding 8 becomes 12 on
     * both sides, with top and bottom set to 0.
     */
    public static void scaleViews(final ViewGroup container, final TextView textView, final float scale) {
        if (scale > 1.0f) {
            final ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = (int) (layoutParams.width * scale);
            layoutParams.height = layoutParams.width;
            container.setLayoutParams(layoutParams);
            final int leftPadding = (int) (container.getPaddingLeft() * scale);
            container.setPadding(leftPadding, 0, leftPadding, 0);
            container.requestLayout();
            // The text takes the condensed typeface scaled by the same factor.
            TypefaceHelper.applyTypefaceToViews(scale, false, TypefaceHelper.condensedTypeface, Arrays.copyOf((TextView[]) new TextView[]{textView}, 1));
            return;
        }
        // At scale 1 or below the layout stays untouched, and the text gets the condensed typeface
        // at factor 1.
        TypefaceHelper.applyTypefaceToViews(1.0f, false, TypefaceHelper.condensedTypeface, Arrays.copyOf((TextView[]) new TextView[]{textView}, 1));
    }

    @Override // app.ui3.InsetsListener
    public void setMargins(final int left, final int top, final int leftPadding, final int right, final int bottom) {
        final LinearLayout root = this.root;
        root.setPadding(leftPadding, root.getPaddingTop(), root.getPaddingRight(), root.getPaddingBottom());
    }
}
