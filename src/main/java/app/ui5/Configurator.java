/*
 * One-argument configuration lambda with two behaviours chosen by kind. Kinds 0, 1 and 2 write the
 * held Measurer2 into a semantics receiver under the ToolingUtilsKt.b key. Any other kind treats
 * the held value as a TypedArray of map view attributes and copies the gesture settings into the
 * builder it is given. The argument type and the held value's type must both match the kind, or a
 * ClassCastException is thrown when invoke runs, not at construction.
 */
package app.ui5;

import android.content.res.TypedArray;

import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.constraintlayout.compose.Measurer2;
import androidx.constraintlayout.compose.ToolingUtilsKt;

import com.mapbox.maps.ScreenCoordinate;

import com.mapbox.maps.plugin.ScrollMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mapbox.gesture.this_;

public final class Configurator extends kotlin.jvm.internal.Lambda implements Function1 {
    public final int kind;
    public final Object value;

    public Configurator(Object value, int kind) {
        // The arity 1 passed to Lambda matches the single argument that invoke takes.
        super(1);
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ScreenCoordinate screenCoordinate;
        switch (this.kind) {
            case 0:
                // Kinds 0, 1 and 2 run the same steps, so any of them can be used for the
                // semantics case.
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                SemanticsPropertyKey semanticsPropertyKey = ToolingUtilsKt.b;
                // Indexing ToolingUtilsKt.a[0] requires that array to have at least one element,
                // even though the property read from it is never used.
                kotlin.reflect.KProperty property = ToolingUtilsKt.a[0];
                // getClass on the key throws NullPointerException if the key is null, so nothing
                // is written to the receiver in that case.
                semanticsPropertyKey.getClass();
                semanticsPropertyReceiver.b(semanticsPropertyKey, (Measurer2) this.value);
                return Unit.INSTANCE;
            case 1:
                SemanticsPropertyReceiver semanticsPropertyReceiver2 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertyKey semanticsPropertyKey2 = ToolingUtilsKt.b;
                kotlin.reflect.KProperty property2 = ToolingUtilsKt.a[0];
                semanticsPropertyKey2.getClass();
                semanticsPropertyReceiver2.b(semanticsPropertyKey2, (Measurer2) this.value);
                return Unit.INSTANCE;
            case 2:
                SemanticsPropertyReceiver semanticsPropertyReceiver3 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertyKey semanticsPropertyKey3 = ToolingUtilsKt.b;
                kotlin.reflect.KProperty property3 = ToolingUtilsKt.a[0];
                semanticsPropertyKey3.getClass();
                semanticsPropertyReceiver3.b(semanticsPropertyKey3, (Measurer2) this.value);
                return Unit.INSTANCE;
            default:
                mb.Do builder = (mb.Do) obj;
                // getClass fails fast with NullPointerException on a null builder, before any
                // attribute is read.
                builder.getClass();
                TypedArray typedArray = (TypedArray) this.value;
                // Each boolean attribute defaults to true when the layout leaves it unset, so an
                // unconfigured view keeps every one of these gestures enabled.
                builder.rotateEnabled = typedArray.getBoolean(this_.mapbox_MapView_mapbox_gesturesRotateEnabled, true);
                builder.pinchToZoomEnabled = typedArray.getBoolean(this_.mapbox_MapView_mapbox_gesturesPinchToZoomEnabled, true);
                builder.scrollEnabled = typedArray.getBoolean(this_.mapbox_MapView_mapbox_gesturesScrollEnabled, true);
                builder.simultaneousRotateAndPinchToZoomEnabled = typedArray.getBoolean(this_.mapbox_MapView_mapbox_gesturesSimultaneousRotateAndPinchToZoomEnabled, true);
                builder.pitchEnabled = typedArray.getBoolean(this_.mapbox_MapView_mapbox_gesturesPitchEnabled, true);
                // The scroll mode is stored as an int index into ScrollMode.values() and defaults
                // to index 2 when absent. An index outside the enum's range throws
                // ArrayIndexOutOfBoundsException.
                builder.scrollMode = ScrollMode.values()[typedArray.getInt(this_.mapbox_MapView_mapbox_gesturesScrollMode, 2)];
                builder.doubleTapToZoomInEnabled = typedArray.getBoolean(this_.mapbox_MapView_mapbox_gesturesDoubleTapToZoomInEnabled, true);
                builder.doubleTouchToZoomOutEnabled = typedArray.getBoolean(this_.mapbox_MapView_mapbox_gesturesDoubleTouchToZoomOutEnabled, true);
                builder.quickZoomEnabled = typedArray.getBoolean(this_.mapbox_MapView_mapbox_gesturesQuickZoomEnabled, true);
                // A focal point is set only when both X and Y are present. A lone coordinate is
                // ignored and focalPoint stays null.
                if (typedArray.hasValue(this_.mapbox_MapView_mapbox_gesturesFocalPointX) && typedArray.hasValue(this_.mapbox_MapView_mapbox_gesturesFocalPointY)) {
                    // Both coordinates are read as floats and widened to double. The 0.0f defaults
                    // can never take effect, because hasValue has already passed for both
                    // attributes.
                    screenCoordinate = new ScreenCoordinate((double) typedArray.getFloat(this_.mapbox_MapView_mapbox_gesturesFocalPointX, 0.0f), (double) typedArray.getFloat(this_.mapbox_MapView_mapbox_gesturesFocalPointY, 0.0f));
                } else {
                    screenCoordinate = null;
                }
                builder.focalPoint = screenCoordinate;
                builder.pinchToZoomDecelerationEnabled = typedArray.getBoolean(this_.mapbox_MapView_mapbox_gesturesPinchToZoomDecelerationEnabled, true);
                builder.rotateDecelerationEnabled = typedArray.getBoolean(this_.mapbox_MapView_mapbox_gesturesRotateDecelerationEnabled, true);
                builder.scrollDecelerationEnabled = typedArray.getBoolean(this_.mapbox_MapView_mapbox_gesturesScrollDecelerationEnabled, true);
                builder.increaseRotateThresholdWhenPinchingToZoom = typedArray.getBoolean(this_.mapbox_MapView_mapbox_gesturesIncreaseRotateThresholdWhenPinchingToZoom, true);
                builder.increasePinchToZoomThresholdWhenRotating = typedArray.getBoolean(this_.mapbox_MapView_mapbox_gesturesIncreasePinchToZoomThresholdWhenRotating, true);
                // zoomAnimationAmount is the only float setting in this block, and it defaults to
                // 1.0f.
                builder.zoomAnimationAmount = typedArray.getFloat(this_.mapbox_MapView_mapbox_gesturesZoomAnimationAmount, 1.0f);
                builder.pinchScrollEnabled = typedArray.getBoolean(this_.mapbox_MapView_mapbox_gesturesPinchScrollEnabled, true);
                return Unit.INSTANCE;
        }
    }
}
