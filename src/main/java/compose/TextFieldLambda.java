/*
 * Restart lambda that calls TextFieldImplKt.a again when Compose recomposes its scope. It passes
 * back every captured argument, the caller's Composer, and both change-flag words. All captured
 * values are final, so a call with new arguments needs a new instance.
 */
package compose;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements kotlin.jvm.functions.Function2 {
   public final CharSequence text;
   public final ComposableLambdaImpl textField;
   public final TextFieldLabelPosition.Attached labelPosition;
   public final Function3 label;
   public final Function2 placeholder;
   public final InteractionSource interactionSource;
   public final PaddingValuesImpl contentPadding;
   public final TextFieldColors colors;
   public final Function2 container;
   /**
    * The target takes two flag words. The low bit is added only to changed, and then both words
    * pass through updateChangedFlags.
    */
   public final int changed;
   public final int changed1;

   public TextFieldLambda(CharSequence text, ComposableLambdaImpl textField, TextFieldLabelPosition.Attached labelPosition, Function3 label, Function2 placeholder, InteractionSource interactionSource, PaddingValuesImpl contentPadding, TextFieldColors colors, Function2 container, int changed, int changed1) {
      this.text = text;
      this.textField = textField;
      this.labelPosition = labelPosition;
      this.label = label;
      this.placeholder = placeholder;
      this.interactionSource = interactionSource;
      this.contentPadding = contentPadding;
      this.colors = colors;
      this.container = container;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      Composer composer = (Composer)composerArg;
      // flagsArg is not read; only the composer comes from the caller, and every other value is
      // the one captured at construction.
      TextFieldImplKt.a(this.text, this.textField, this.labelPosition, this.label, this.placeholder, this.interactionSource, this.contentPadding, this.colors, this.container, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
      return Unit.INSTANCE;
   }
}
