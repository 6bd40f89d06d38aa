/*
 * Provides static single-call bridges to platform and AndroidX APIs. They save styleable attribute
 * data on a CoordinatorLayout, set RenderNode properties, create a BlendModeColorFilter and start
 * a DriverService in the foreground. Each method forwards its arguments as they are, with no
 * checks and no fallback for older platform levels.
 */
package app.ui.compat2;

import android.app.Notification;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RenderNode;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import service.DriverService;

public abstract class RenderNodeCompat {
    public static void doNothing() {
    }

    public static void saveStyleableAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i) {
        // Passes 0 as the default style attribute and i as the default style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 0, i);
    }

    public static void saveStyleableAttributesReversed(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i) {
        // Swaps the roles of the two: i becomes the default style attribute and the style resource
        // is 0.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, 0);
    }

    public static void setRenderAlpha(RenderNode renderNode, float f) {
        renderNode.setAlpha(f);
    }

    public static void setRenderScaleX(RenderNode renderNode, float f) {
        renderNode.setScaleX(f);
    }

    public static void setRenderScaleY(RenderNode renderNode, float f) {
        renderNode.setScaleY(f);
    }

    public static void setRenderOutline(RenderNode renderNode, Outline outline) {
        renderNode.setOutline(outline);
    }

    public static void setRenderClipToOutline(RenderNode renderNode, boolean z) {
        renderNode.setClipToOutline(z);
    }

    public static void setRenderCompositingLayer(RenderNode renderNode, Paint paint) {
        // Always turns the compositing layer on, and the paint supplies that layer's alpha and
        // blending.
        renderNode.setUseCompositingLayer(true, paint);
    }

    public static void setRenderOverlapping(RenderNode renderNode) {
        // Always sets overlapping rendering to true; this class offers no way to clear it.
        renderNode.setHasOverlappingRendering(true);
    }

    public static BlendModeColorFilter createBlendFilter(int i, BlendMode blendMode) {
        return new BlendModeColorFilter(i, blendMode);
    }

    public static void startServiceForeground(DriverService driverService, Notification notification) {
        // 1073741824 is the special-use foreground service type
        driverService.startForeground(1, notification, 1073741824);
    }
}
