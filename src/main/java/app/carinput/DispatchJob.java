/*
 * Draw callback that, given a ContentDrawScope, calls a() on it as a LayoutNodeDrawScope and then
 * draws a border through ProfileFormComponents.drawBorder with the stored color and stroke width.
 * Only the inset depends on kind: it is read from the target's indicatorInset, and the target's
 * type depends on kind. The inset is read again at every draw, not when the job is created.
 */
package app.carinput;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;

import app.profile.ProfileFormComponents;
import app.theme.EditTextDimensions;
import app.theme.SpinnerDimensions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchJob implements Function1 {

    // 0 to 3 draw around an EditTextDimensions target, any other value around a SpinnerDimensions target.
    public final int kind;

    /**
     * Passed to drawBorder unchanged as its color argument, alongside strokeWidth.
     */
    public final long color;
    public final float strokeWidth;

    public final Object target;

    /**
     * Arguments arrive in a different order from the fields: color, width and target first, kind
     * last.
     */
    public DispatchJob(long borderColor, float borderWidth, Object target, int kind) {
        this.kind = kind;
        this.color = borderColor;
        this.strokeWidth = borderWidth;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases 0 to 3 run identical code. A target whose type does not match its kind fails with
        // ClassCastException at draw time, for example kind 2 with a SpinnerDimensions target.
        switch (this.kind) {
            case 0: {
                ContentDrawScope contentDrawScope = (ContentDrawScope) obj;
                ((LayoutNodeDrawScope) contentDrawScope).a();
                EditTextDimensions editTextDimensions = (EditTextDimensions) this.target;
                float inset = editTextDimensions.indicatorInset;
                ProfileFormComponents.drawBorder(contentDrawScope, this.color, this.strokeWidth, inset);
                return Unit.INSTANCE;
            }
            case 1: {
                ContentDrawScope contentDrawScope = (ContentDrawScope) obj;
                ((LayoutNodeDrawScope) contentDrawScope).a();
                EditTextDimensions editTextDimensions = (EditTextDimensions) this.target;
                float inset = editTextDimensions.indicatorInset;
                ProfileFormComponents.drawBorder(contentDrawScope, this.color, this.strokeWidth, inset);
                return Unit.INSTANCE;
            }
            case 2: {
                ContentDrawScope contentDrawScope = (ContentDrawScope) obj;
                ((LayoutNodeDrawScope) contentDrawScope).a();
                EditTextDimensions editTextDimensions = (EditTextDimensions) this.target;
                float inset = editTextDimensions.indicatorInset;
                ProfileFormComponents.drawBorder(contentDrawScope, this.color, this.strokeWidth, inset);
                return Unit.INSTANCE;
            }
            case 3: {
                ContentDrawScope contentDrawScope = (ContentDrawScope) obj;
                ((LayoutNodeDrawScope) contentDrawScope).a();
                EditTextDimensions editTextDimensions = (EditTextDimensions) this.target;
                float inset = editTextDimensions.indicatorInset;
                ProfileFormComponents.drawBorder(contentDrawScope, this.color, this.strokeWidth, inset);
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 3, for example 4 or -1, lands here and reads indicatorInset
            // from a SpinnerDimensions target.
            default: {
                ContentDrawScope contentDrawScope = (ContentDrawScope) obj;
                ((LayoutNodeDrawScope) contentDrawScope).a();
                SpinnerDimensions spinnerDimensions = (SpinnerDimensions) this.target;
                float inset = spinnerDimensions.indicatorInset;
                ProfileFormComponents.drawBorder(contentDrawScope, this.color, this.strokeWidth, inset);
                return Unit.INSTANCE;
            }
        }
    }
}
