/*
 * Dialog click handler that sends a confirmed choice to the presenter by one of two routes. With a
 * null or empty phone number it calls onLocaleChanged with the current locale, bank code, isSbp
 * and payment. Otherwise it reads a Boolean from amountProvider and passes it, with the limits,
 * fee, bank data and number, to startSearch. The dialog and button index arguments are not used.
 */
package app.sbp;

import android.content.DialogInterface;

import app.util2.Callback2;
import app.util2.ErrorReporter;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

  public final String phoneNumber;
  public final ScreenViewModel presenter;
  public final String bankCode;
  public final String bankTitle;
  public final boolean isSbp;
  public final Callback2 payment;
  public final Function0 amountProvider;
  public final long minAmount;
  public final long maxAmount;
  public final long fee;
  public final int limit;

  public ConfirmClickListener(String phoneNumber, ScreenViewModel presenter, String bankCode, String bankTitle, boolean isSbp, Callback2 payment, Function0 amountProvider, long minAmount, long maxAmount, long fee, int limit) {
    this.phoneNumber = phoneNumber;
    this.presenter = presenter;
    this.bankCode = bankCode;
    this.bankTitle = bankTitle;
    this.isSbp = isSbp;
    this.payment = payment;
    this.amountProvider = amountProvider;
    this.minAmount = minAmount;
    this.maxAmount = maxAmount;
    this.fee = fee;
    this.limit = limit;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    String number = this.phoneNumber;
    if (number == null || number.length() == 0) {
      Locale locale = ErrorReporter.currentLocale();
      this.presenter.onLocaleChanged(locale, this.bankCode, this.isSbp, this.payment);
      return;
    }
    ScreenViewModel presenter = this.presenter;
    // amountProvider must return a Boolean or null; null is passed on unchanged, and any other
    // type throws ClassCastException.
    Boolean selected = (Boolean) this.amountProvider.invoke();
    presenter.startSearch(selected, this.minAmount, this.maxAmount, this.fee,
        this.limit, this.bankCode, this.bankTitle, number, this.isSbp, this.payment);
  }

}
