/*
 * Deferred call that, when invoked, passes its stored phone, bank code, amounts, mode and data
 * source to presenter.selectBank. It always adds true as the ninth argument. It returns Unit in
 * every case.
 */
package app.sbp;

import app.util2.Callback2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredTransfer implements Function0 {

  public final Callback2 payment;
  public final ScreenViewModel presenter;
  public final String phone;
  public final String bankCode;
  public final boolean isSbp;
  public final long amount;
  public final long feeAmount;
  public final long limitAmount;
  public final int mode;
  public final DataSource2 type;

  public DeferredTransfer(Callback2 payment, ScreenViewModel presenter, String phone, String bankCode, boolean isSbp, long amount, long feeAmount, long limitAmount, int mode, DataSource2 type) {
    this.payment = payment;
    this.presenter = presenter;
    this.phone = phone;
    this.bankCode = bankCode;
    this.isSbp = isSbp;
    this.amount = amount;
    this.feeAmount = feeAmount;
    this.limitAmount = limitAmount;
    this.mode = mode;
    this.type = type;
  }

  @Override
  public final Object invoke() {
    // A null payment turns the call into a no-op: the presenter is never reached.
    Callback2 payment = this.payment;
    if (payment != null) {
      ScreenViewModel presenter = this.presenter;
      String phone = this.phone;
      String bankCode = this.bankCode;
      boolean isSbp = this.isSbp;
      long amount = this.amount;
      long feeAmount = this.feeAmount;
      long limitAmount = this.limitAmount;
      int mode = this.mode;
      DataSource2 type = this.type;
      // The stored values go out in constructor order, except that the literal true sits between
      // mode and type; keep the two aligned if selectBank's parameters change.
      presenter.selectBank(payment, phone, bankCode, isSbp, amount, feeAmount, limitAmount, mode, true, type);
    }
    return Unit.INSTANCE;
  }

}
