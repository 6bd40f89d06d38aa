/*
 * Zero-argument action that reports the captured PhoneAndBank to presenter.onPhoneSelected and
 * returns Unit. Every kind value leads to that same call.
 */
package app.sbp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemSelectAction implements Function0 {

  public final int kind;
  public final ScreenViewModel presenter;
  public final PhoneAndBank item;

  public ItemSelectAction(ScreenViewModel screenViewModel, PhoneAndBank phoneAndBank, int kind) {
    this.kind = kind;
    this.presenter = screenViewModel;
    this.item = phoneAndBank;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        this.presenter.onPhoneSelected(this.item);
        return Unit.INSTANCE;
      }
      default: {
        this.presenter.onPhoneSelected(this.item);
        return Unit.INSTANCE;

      }
    }
  }

}
