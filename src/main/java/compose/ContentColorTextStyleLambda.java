/*
 * Restart lambda for a Compose recompose scope. When invoked with a Composer, it calls
 * ProvideContentColorTextStyle for kind 0, or TextFieldImplKt.b for any other kind. The call gets
 * the captured color, text style, content and change flags.
 */
package compose;

import androidx.compose.material3.internal.ProvideContentColorTextStyleKt;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentColorTextStyleLambda implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final long contentColor;
   public final TextStyle textStyle;
   public final Function2 content;
   public final int changed;

   public ContentColorTextStyleLambda(long contentColor, TextStyle textStyle, Function2 content, int changed, int kind) {
      this.kind = kind;
      this.contentColor = contentColor;
      this.textStyle = textStyle;
      this.content = content;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      Composer composer = (Composer)composerArg;
      // The low bit is or-ed into the captured flags before updateChangedFlags adapts them for
      // this restarted call; the incoming flagsArg is not read.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      switch (this.kind) {
         case 0:
            ProvideContentColorTextStyleKt.ProvideContentColorTextStyle(this.contentColor, this.textStyle, this.content, composer, flags);
            break;
         default:
            TextFieldImplKt.b(this.contentColor, this.textStyle, this.content, composer, flags);
      }
      return Unit.INSTANCE;
   }
}
