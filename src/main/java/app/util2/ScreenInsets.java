/*
 * Gives screen measurements for layout: navigation bar height, rounded corner radius, screen
 * height and the visible bottom edge, plus a composable that remembers a WindowInsetsHolder2 and
 * returns its insets. Resource lookups and the window queries in getScreenHeight and
 * getVisibleBottomEdge are wrapped so that a missing resource or a failing call yields 0 instead
 * of an exception. The Result.Companion.getClass() calls have no effect on any value returned.
 * rememberBottomInsets uses getNavigationBarHeight as its fallback; the other helpers stand alone.
 */
package app.util2;

import kotlin.Result;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import androidx.activity.compose.LocalActivityKt;
import androidx.compose.foundation.layout.ValueInsets;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.core.view.RoundedCornerCompat;
import androidx.core.view.WindowInsetsCompat;

import app.sound.FeatureFlags;
import kotlin.Result.Failure;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;

public abstract class ScreenInsets {
    public static final int getNavigationBarHeight(Resources resources) {
        Object result;
        try {
            // getIdentifier returns 0 for an unknown name, and getDimensionPixelSize then throws
            // Resources.NotFoundException; the catch turns that, like any Throwable, into a
            // Failure.
            int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            Result.Companion.getClass();
            result = Integer.valueOf(resources.getDimensionPixelSize(identifier));
        } catch (Throwable e) {
            Result.Companion.getClass();
            result = new Failure(e);
        }
        // A Failure becomes 0, so the method never throws and answers 0 when the dimen is absent.
        if (result instanceof Failure) {
            result = 0;
        }
        return ((Number) result).intValue();
    }

    public static final int getCornerRadiusHalf(WindowInsetsCompat windowInsetsCompat, Resources resources) {
        int max;
        // With FeatureFlags.useRoundedCorners set, corners 3 and 2 are read from the insets and
        // the larger field b is kept, a null corner counting as 0; otherwise the resource values
        // decide.
        if (FeatureFlags.useRoundedCorners) {
            RoundedCornerCompat corner = windowInsetsCompat.getRoundedCorner(3);
            int radius = corner != null ? corner.b : 0;
            RoundedCornerCompat otherCorner = windowInsetsCompat.getRoundedCorner(2);
            max = Math.max(radius, otherCorner != null ? otherCorner.b : 0);
        } else {
            max = getRoundedCornerRadius(resources);
        }
        // Integer division halves the result: 41 and 30 give 41, and 41 / 2 gives 20.
        return max / 2;
    }

    /**
     * Tries four system dimens in order and returns the first positive one: bottom, bottom
     * adjustment, general radius, general adjustment. With bottom 0, bottom adjustment missing and
     * radius 24, the result is 24.
     */
    public static final int getRoundedCornerRadius(Resources resources) {
        Object bottom;
        Object bottomAdjustment;
        Object radius;
        Object adjustment;
        try {
            int identifier = resources.getIdentifier("rounded_corner_radius_bottom", "dimen", "android");
            Result.Companion.getClass();
            bottom = Integer.valueOf(resources.getDimensionPixelSize(identifier));
        } catch (Throwable e) {
            Result.Companion.getClass();
            bottom = new Failure(e);
        }
        // fallback stays 0 unless the last lookup succeeds.
        Object fallback = 0;
        if (bottom instanceof Failure) {
            bottom = 0;
        }
        int bottomValue = ((Number) bottom).intValue();
        if (bottomValue > 0) {
            return bottomValue;
        }
        try {
            int identifier = resources.getIdentifier("rounded_corner_radius_bottom_adjustment", "dimen", "android");
            Result.Companion.getClass();
            bottomAdjustment = Integer.valueOf(resources.getDimensionPixelSize(identifier));
        } catch (Throwable e) {
            Result.Companion.getClass();
            bottomAdjustment = new Failure(e);
        }
        if (bottomAdjustment instanceof Failure) {
            bottomAdjustment = 0;
        }
        int bottomAdjustmentValue = ((Number) bottomAdjustment).intValue();
        if (bottomAdjustmentValue > 0) {
            return bottomAdjustmentValue;
        }
        try {
            int identifier = resources.getIdentifier("rounded_corner_radius", "dimen", "android");
            Result.Companion.getClass();
            radius = Integer.valueOf(resources.getDimensionPixelSize(identifier));
        } catch (Throwable e) {
            Result.Companion.getClass();
            radius = new Failure(e);
        }
        if (radius instanceof Failure) {
            radius = 0;
        }
        int radiusValue = ((Number) radius).intValue();
        if (radiusValue > 0) {
            return radiusValue;
        }
        try {
            int identifier = resources.getIdentifier("rounded_corner_radius_adjustment", "dimen", "android");
            Result.Companion.getClass();
            adjustment = Integer.valueOf(resources.getDimensionPixelSize(identifier));
        } catch (Throwable e) {
            Result.Companion.getClass();
            adjustment = new Failure(e);
        }
        if (!(adjustment instanceof Failure)) {
            fallback = adjustment;
        }
        int adjustmentValue = ((Number) fallback).intValue();
        // The last candidate is returned when it is zero or more, so 0 is a valid answer; a
        // negative value or a failed lookup also ends in 0.
        if (adjustmentValue >= 0) {
            return adjustmentValue;
        }
        return 0;
    }

    /**
     * Builds the insets for the current composition from the system bottom inset; when that inset
     * is 0 or less, the navigation bar height takes its place.
     */
    public static final WindowInsets rememberBottomInsets(Composer composer) {
        StaticProvidableCompositionLocal localView = AndroidCompositionLocals_androidKt.f;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        View rootView = ((View) composerImpl.j(localView)).getRootView();
        Activity activity = (Activity) composerImpl.j(LocalActivityKt.a);
        Resources resources = (Resources) composerImpl.j(AndroidCompositionLocals_androidKt.c);
        WeakHashMap viewMap = WindowInsetsHolder.v;
        ValueInsets valueInsets = WindowInsetsHolder.Companion.c(composerImpl).m;
        Density density = (Density) composerImpl.j(CompositionLocalsKt.h);
        int bottomInset = valueInsets.e().bottom;
        boolean resourcesChanged = composerImpl.f(resources);
        Object navigationBarHeight = composerImpl.L();
        Object empty = Composer.Companion.a;
        // The navigation bar height is computed again only when resourcesChanged is true or the
        // stored value is empty; otherwise the earlier Integer is used.
        if (resourcesChanged || navigationBarHeight == empty) {
            navigationBarHeight = Integer.valueOf(getNavigationBarHeight(resources));
            composerImpl.h0(navigationBarHeight);
        }
        int intValue = ((Number) navigationBarHeight).intValue();
        if (bottomInset <= 0) {
            bottomInset = intValue;
        }
        // changed combines checks on rootView, bottomInset and resources; when it is true or the
        // stored value is empty, a new WindowInsetsHolder2 is built from the current values.
        boolean changed = composerImpl.f(rootView) | composerImpl.d(bottomInset) | composerImpl.f(resources);
        Object rememberedHolder = composerImpl.L();
        if (changed || rememberedHolder == empty) {
            rememberedHolder = new WindowInsetsHolder2(rootView, activity, resources, bottomInset);
            composerImpl.h0(rememberedHolder);
        }
        WindowInsetsHolder2 windowInsetsHolder2 = (WindowInsetsHolder2) rememberedHolder;
        boolean holderChanged = composerImpl.h(windowInsetsHolder2);
        Object effect = composerImpl.L();
        // A new effect object is made only for a new holder or when none is stored yet.
        if (holderChanged || effect == empty) {
            // Leaving the composition drops the holder's insets listener.
            effect = (kotlin.jvm.functions.Function1) scope -> new DelegateResetEffect(windowInsetsHolder2);
            composerImpl.h0(effect);
        }
        EffectsKt.b(windowInsetsHolder2, (Function1) effect, composerImpl);
        // Reading the value of the holder's insets state during composition makes this composition
        // run again when that state changes.
        return (WindowInsets) ((SnapshotMutableStateImpl) windowInsetsHolder2.insets).getValue();
    }

    /**
     * Gives the full screen height in pixels: maximum window bounds when useWindowMetrics is set,
     * otherwise the default display's real metrics, which include system bars; any failure gives
     * 0.
     */
    public static final int getScreenHeight(Activity activity) {
        try {
            Result.Companion.getClass();
            if (FeatureFlags.useWindowMetrics) {
                return activity.getWindowManager().getMaximumWindowMetrics().getBounds().height();
            }
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getRealMetrics(displayMetrics);
            return displayMetrics.heightPixels;
        } catch (Throwable e) {
            Result.Companion.getClass();
            return 0;
        }
    }

    public static final int getVisibleBottomEdge(Activity activity, View view) {
        int bottom;
        // In multi-window mode the window's own bottom is used: current window metrics first,
        // then, if the flag is off or that call throws, the view's bottom on screen.
        if (activity.isInMultiWindowMode()) {
            if (FeatureFlags.useWindowMetrics) {
                try {
                    Result.Companion.getClass();
                    return activity.getWindowManager().getCurrentWindowMetrics().getBounds().bottom;
                } catch (Throwable e) {
                    Result.Companion.getClass();
                }
            }
            try {
                Result.Companion.getClass();
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // The view's top on screen plus its height: a view at y 800 that is 400 tall gives
                // 1200.
                bottom = view.getHeight() + location[1];
            } catch (Throwable e) {
                Result.Companion.getClass();
                bottom = 0;
            }
            return bottom;
        }
        try {
            Result.Companion.getClass();
            Rect rect = new Rect();
            // Outside multi-window mode the bottom of the decor view's visible display frame is
            // used, and a failure gives 0.
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            return rect.bottom;
        } catch (Throwable e) {
            Result.Companion.getClass();
            return 0;
        }
    }
}
