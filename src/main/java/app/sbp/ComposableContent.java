/*
 * Two-argument composable lambda with three modes fixed by the constructor used. Kind 0 passes
 * !enabled and a SectionContent for the presenter to AnimatedVisibilityKt.c. Kind 1 passes the
 * flag and a callback to BackHandlerKt.a. Any other kind passes a TextFieldSelectionManager and
 * the flag to CoreTextFieldKt.c. target holds the model, callback or manager, and enabled holds
 * each mode's boolean.
 */
package app.sbp;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.lambda.SectionContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2 {

  /**
   * 0, 1 or 2, set only by the constructors; invoke casts target according to it.
   */
  public final int kind;
  public final Object target;
  public final boolean enabled;

  public ComposableContent(boolean enabled, ScreenViewModel model) {
    this.kind = 0;
    this.enabled = enabled;
    this.target = model;
  }

  /**
   * The trailing int is not stored; this constructor always sets kind 1.
   */
  public ComposableContent(boolean enabled, Function0 backHandler, int i) {
    this.kind = 1;
    this.enabled = enabled;
    this.target = backHandler;
  }

  public ComposableContent(TextFieldSelectionManager textFieldSelectionManager, boolean zIsAtEnd, int i) {
    this.kind = 2;
    this.target = textFieldSelectionManager;
    this.enabled = zIsAtEnd;
  }

  @Override
  public final Object invoke(Object $composer, Object obj2) {
    switch (kind) {
      case 0: {
        ScreenViewModel presenter = (ScreenViewModel) this.target;
        Composer composer = (Composer) $composer;
        int i = (Integer) obj2;
        // (i & 3) != 2 is false only when i & 3 equals 2, for example i = 2 or 6. With bit 0 it
        // goes to composerImpl.O, whose result picks between the visibility call and R.
        boolean z = (i & 3) != 2;
        int i2 = i & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.O(i2, z)) {
          AnimatedVisibilityKt.c(!this.enabled, null, null, null, null, ComposableLambdaKt.b(-1178950746, new SectionContent(presenter, 12), composerImpl), composerImpl, 1572864);
        } else {
          composerImpl.R();
        }
        return Unit.INSTANCE;
      }
      case 1: {
        Function0 backHandler = (Function0) this.target;
        Composer composer = (Composer) $composer;
        ((Integer) obj2).getClass();
        // This arm does not use the incoming bits: the cast throws ClassCastException for a
        // non-Integer, getClass throws on null, and RecomposeScopeImplKt.a(1) is passed on
        // instead.
        int changed = RecomposeScopeImplKt.a(1);
        BackHandlerKt.a(this.enabled, backHandler, composer, changed);
        return Unit.INSTANCE;
      }
      default: {
        TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) this.target;
        Composer composer = (Composer) $composer;
        ((Integer) obj2).getClass();
        int changed = RecomposeScopeImplKt.a(1);
        // Same handling as arm 1, with the manager and the enabled flag passed to
        // CoreTextFieldKt.c.
        CoreTextFieldKt.c(textFieldSelectionManager, this.enabled, composer, changed);
        return Unit.INSTANCE;
      }
    }
  }

}
