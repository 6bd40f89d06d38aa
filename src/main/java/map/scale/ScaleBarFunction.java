/*
 * Kotlin one-argument functions for the scale bar sharing one class: kind 1 builds a CanvasView
 * from a Context, and kinds 0 and 2 only null-check their ScaleBarSettings and return Unit.
 */
package map.scale;

import android.content.Context;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import scalebar.ScaleBarSettings;

public final class ScaleBarFunction extends Lambda implements Function1 {
    // Selects which function body invoke runs.
    public final int kind;
    public static final ScaleBarFunction ignoreCallback = new ScaleBarFunction(1, 0);
    public static final ScaleBarFunction createViewFactory = new ScaleBarFunction(1, 1);
    public static final ScaleBarFunction ignoreCallbackAlt = new ScaleBarFunction(1, 2);

    public ScaleBarFunction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        // getClass on each argument throws on null. Any kind other than 0 or 1 takes the default
        // branch, so it behaves like kind 2.
        switch (this.kind) {
            case 0:
                ScaleBarSettings settings = (ScaleBarSettings) arg;
                settings.getClass();
                return Unit.INSTANCE;
            case 1:
                Context context = (Context) arg;
                context.getClass();
                return new CanvasView(context);
            default:
                ScaleBarSettings otherSettings = (ScaleBarSettings) arg;
                otherSettings.getClass();
                return Unit.INSTANCE;
        }
    }
}
