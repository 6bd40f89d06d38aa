/*
 * Factory the main screen invokes lazily. Ids 0 to 2 each build a new DrawableNavigator with that
 * id. Any other id returns a five-entry array of rating colors for the current theme. The color
 * arrays are static on BaseDriverActivity and filled on first use, so later calls and other
 * screens share the same resolved values.
 */
package app.ui;

import activities.BaseDriverActivity;
import activities.MainActivity;

import android.content.res.Resources;

import app.navigation.DrawableNavigator;
import app.res.ids.ColorResources;

import kotlin.jvm.functions.Function0;

public final class LazyValueFactory2 implements Function0 {
    /**
     * Fixed at construction; selects which value invoke builds.
     */
    public final int id;
    public final MainActivity activity;

    public LazyValueFactory2(MainActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                return new DrawableNavigator(activity, 0);
            case 1:
                return new DrawableNavigator(activity, 1);
            case 2:
                return new DrawableNavigator(activity, 2);
            default:
                MainActivity activity = this.activity;
                int[] ratingColors2;
                // Dark and light themes each use their own static array, so each array is filled
                // only with colors of its own theme.
                if (activity.darkTheme) {
                    ratingColors2 = BaseDriverActivity.spareColorInts;
                    // A zero first entry means the array is not yet filled; the slots are then
                    // filled in the order gray, green, orange, red, bright red, resolved against
                    // the activity's theme.
                    if (ratingColors2[0] == 0) {
                        Resources resources2 = activity.getResources();
                        Resources.Theme theme3 = activity.getTheme();
                        ratingColors2[0] = resources2.getColor(ColorResources.rating_gray_dark, theme3);
                        ratingColors2[1] = resources2.getColor(ColorResources.rating_green_dark, theme3);
                        ratingColors2[2] = resources2.getColor(ColorResources.rating_orange_dark, theme3);
                        ratingColors2[3] = resources2.getColor(ColorResources.rating_red_dark, theme3);
                        ratingColors2[4] = resources2.getColor(ColorResources.rating_bright_red_dark, theme3);
                    }
                } else {
                    ratingColors2 = BaseDriverActivity.ratingColorInts;
                    if (ratingColors2[0] == 0) {
                        Resources resources3 = activity.getResources();
                        Resources.Theme theme4 = activity.getTheme();
                        ratingColors2[0] = resources3.getColor(ColorResources.rating_gray, theme4);
                        ratingColors2[1] = resources3.getColor(ColorResources.rating_green, theme4);
                        ratingColors2[2] = resources3.getColor(ColorResources.rating_orange, theme4);
                        ratingColors2[3] = resources3.getColor(ColorResources.rating_red, theme4);
                        ratingColors2[4] = resources3.getColor(ColorResources.rating_bright_red, theme4);
                    }
                }
                // The shared static array itself is returned, so a caller writing into it changes
                // the colors for every later user.
                return ratingColors2;
        }
    }
}
