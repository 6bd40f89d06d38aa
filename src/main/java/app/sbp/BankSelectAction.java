/*
 * Zero-argument action that hands a Bank to an SbpViewModel. It wraps the bank in a
 * DispatchFunction with code 16, applies it through updateState, then applies StateReducer entry
 * 10.
 */
package app.sbp;

import app.camera4.DispatchFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BankSelectAction implements Function0 {

  public final int kind;
  public final Bank payload;
  public final ScreenViewModel owner;

  /**
   * owner is cast to SbpViewModel in invoke, so any other ScreenViewModel type throws
   * ClassCastException there.
   */
  public BankSelectAction(ScreenViewModel owner, Bank payload, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.payload = payload;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        SbpViewModel viewModel = (SbpViewModel) this.owner;
        Bank payload = this.payload;
        viewModel.getClass();
        // The payload dispatch runs first, and the reducer at index 10 is applied after it.
        viewModel.updateState(new DispatchFunction(payload, 16));
        viewModel.updateState(StateReducer.values()[10]);
        return Unit.INSTANCE;
      }
      default: {
        SbpViewModel viewModel = (SbpViewModel) this.owner;
        Bank payload = this.payload;
        viewModel.getClass();
        viewModel.updateState(new DispatchFunction(payload, 16));
        viewModel.updateState(StateReducer.values()[10]);
        return Unit.INSTANCE;
      }
    }
  }

}
