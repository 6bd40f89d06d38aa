/*
 * Draws a group header whose text is one of two string resources, with a trailing
 * ComposableContent built from the presenter and isSelected. It is invoked as a Function3 with the
 * item scope, the Composer and an int of change bits.
 */
package app.sbp;

import android.content.res.Resources;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.res.ids.StringRes;

import components.ListItems;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class BankNoteItem implements Function3 {

  public final boolean isPreferred;
  public final Resources resources;
  public final boolean isSelected;
  public final ScreenViewModel presenter;

  public BankNoteItem(boolean isPreferred, Resources resources, boolean isSelected, ScreenViewModel presenter) {
    this.isPreferred = isPreferred;
    this.resources = resources;
    this.isSelected = isSelected;
    this.presenter = presenter;
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3) {
    LazyItemScope LazyColumnScopeImpl = (LazyItemScope) obj;
    Composer composer = (Composer) obj2;
    int i = (Integer) obj3;
    // (i & 17) != 16 is false only when bit 4 is set and bit 0 is clear. For example, i = 16 gives
    // false, while i = 17 or 0 gives true. This value and bit 0 go to composerImpl.O, whose result
    // picks between drawing the header and calling R.
    boolean z = (i & 17) != 16;
    int i2 = i & 1;
    ComposerImpl composerImpl = (ComposerImpl) composer;
    if (composerImpl.O(i2, z)) {
      // isPreferred true yields SbpBankNote, and false yields SbpPreferredBankNote.
      String noteText = this.isPreferred ? this.resources.getString(StringRes.SbpBankNote)
          : this.resources.getString(StringRes.SbpPreferredBankNote);
      ListItems.groupHeader(null, noteText, 1, ComposableLambdaKt.b(-1196095618, new ComposableContent(this.isSelected, this.presenter), composerImpl), composerImpl, 3456);
    } else {
      composerImpl.R();
    }
    return Unit.INSTANCE;
  }

}
