/*
 * Gives MyStatsActivity, on each invoke, a fresh array of 19 ColorStateLists resolved against the
 * activity's current theme. Kind 0 yields the palette of _light or lower-numbered shades, and any
 * other kind yields the base or higher-numbered shades. The two arrays follow the same hue order,
 * from red through pink, purple and so on to blue grey. As a result, index i names the same hue in
 * both.
 */
package app.ui;

import activities.MyStatsActivity;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.style.RelativeSizeSpan;

import app.res.ids.ColorResources;

import kotlin.jvm.functions.Function0;

public final class ColorListsProvider implements Function0 {
    /**
     * 0 selects the lighter palette, and any other value, negatives included, selects the other
     * one.
     */
    public final int kind;
    public final MyStatsActivity activity;

    public ColorListsProvider(MyStatsActivity myStatsActivity, int kind) {
        this.kind = kind;
        this.activity = myStatsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        MyStatsActivity myStatsActivity = this.activity;
        switch (kind) {
            case 0:
                RelativeSizeSpan sizeSpan = MyStatsActivity.sizeSpan;
                // The theme is passed to every lookup so colour lists that refer to theme
                // attributes resolve for this activity. Reading them again on each invoke follows
                // any theme change.
                Resources.Theme theme = myStatsActivity.getTheme();
                Resources resources = myStatsActivity.getResources();
                StringBuilder builder = TextBuffers.builder;
                // Positions pair up with the default branch: index 5 is blue200 here and blue600
                // there, and index 13 is amber600 in both. Reordering one array without the other
                // breaks that pairing.
                return new ColorStateList[]{resources.getColorStateList(ColorResources.red_light, theme), resources.getColorStateList(ColorResources.pink200, theme), resources.getColorStateList(ColorResources.purple100, theme), resources.getColorStateList(ColorResources.deep_purple100, theme), resources.getColorStateList(ColorResources.indigo100, theme), resources.getColorStateList(ColorResources.blue200, theme), resources.getColorStateList(ColorResources.light_blue200, theme), resources.getColorStateList(ColorResources.cyan200, theme), resources.getColorStateList(ColorResources.teal100, theme), resources.getColorStateList(ColorResources.green200, theme), resources.getColorStateList(ColorResources.light_green300, theme), resources.getColorStateList(ColorResources.lime, theme), resources.getColorStateList(ColorResources.yellow700, theme), resources.getColorStateList(ColorResources.amber600, theme), resources.getColorStateList(ColorResources.orange400, theme), resources.getColorStateList(ColorResources.deep_orange200, theme), resources.getColorStateList(ColorResources.brown200, theme), resources.getColorStateList(ColorResources.grey400, theme), resources.getColorStateList(ColorResources.blue_grey200, theme)};
            default:
                Resources.Theme theme2 = myStatsActivity.getTheme();
                Resources resources2 = myStatsActivity.getResources();
                // Same 19 hues in the same order as the kind 0 array, resolved with the same
                // theme.
                return new ColorStateList[]{resources2.getColorStateList(ColorResources.red, theme2), resources2.getColorStateList(ColorResources.pink, theme2), resources2.getColorStateList(ColorResources.purple, theme2), resources2.getColorStateList(ColorResources.deep_purple, theme2), resources2.getColorStateList(ColorResources.indigo, theme2), resources2.getColorStateList(ColorResources.blue600, theme2), resources2.getColorStateList(ColorResources.light_blue700, theme2), resources2.getColorStateList(ColorResources.cyan600, theme2), resources2.getColorStateList(ColorResources.teal, theme2), resources2.getColorStateList(ColorResources.green600, theme2), resources2.getColorStateList(ColorResources.light_green700, theme2), resources2.getColorStateList(ColorResources.lime700, theme2), resources2.getColorStateList(ColorResources.yellow800, theme2), resources2.getColorStateList(ColorResources.amber600, theme2), resources2.getColorStateList(ColorResources.orange700, theme2), resources2.getColorStateList(ColorResources.deep_orange, theme2), resources2.getColorStateList(ColorResources.brown400, theme2), resources2.getColorStateList(ColorResources.grey600, theme2), resources2.getColorStateList(ColorResources.blue_grey, theme2)};
        }
    }
}
