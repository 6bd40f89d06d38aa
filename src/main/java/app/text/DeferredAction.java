package app.text;

import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ShaderBrush;
import androidx.compose.ui.text.platform.AndroidTextPaint;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of several deferred calls, selected by kind, on a target object with a long argument.
 */
public final class DeferredAction implements Function0{

    public final int kind;

    public final Object target;
    public final long argument;

    public DeferredAction(Object target, long argument, int kind){
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(){
        // kind selects both the call and the type target is cast to. A target of the wrong type
        // throws ClassCastException.
        switch(kind){
            case 0:{
                return new TextFieldState((String)target, argument);
            }
            case 2:{
                Brush brush = (Brush)target;
                long size = argument;
                int textPaintInit = AndroidTextPaint.j;
                // Only a ShaderBrush is accepted here. Any other Brush throws on the cast.
                return ((ShaderBrush)brush).b(size);
            }

            default:
                // Kinds 1 and 3 served the bundled HTTP library, which nothing in the app creates: they
                // are in DeferredActionLibraryKinds.
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
