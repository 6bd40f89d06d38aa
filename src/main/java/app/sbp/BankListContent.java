/*
 * Builds the rows of a lazy column when invoked with a LazyListScope, using only values captured
 * at construction. With showAmount set it emits an amount row, an optional comment row and one
 * BankRowContent per phone. Otherwise it emits a header, a "none" PhoneRowContent and one
 * PhoneRowContent per phone. Each row is wrapped in a ComposableLambdaImpl and passed to
 * LazyListScope.a with a string key. Both branches finish with an "add_phone" row, which receives
 * a BooleanRef that is created fresh on each invocation and filled during the bank-row loop.
 */
package app.sbp;

import android.content.res.Resources;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.util2.Callback2;

import app.banks.ui.BankLambda;
import app.theme.SbpDimensions;
import app.theme.ThemeColors;
import app.theme.Typography2;
import app.ui.lambda.SectionContent;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BankListContent implements Function1 {

  public final boolean showAmount;
  public final SbpUiState state;
  public final ScreenViewModel presenter;
  public final String commentText;
  /**
   * Elements are cast to PhoneAndBank one by one. A null list skips only the per-phone rows; the
   * fixed rows around them still appear.
   */
  public final ImmutableList phones;
  public final String amountText;
  public final long minAmount;
  public final long maxAmount;
  public final int limit;
  public final boolean isEnabled;
  public final Typography2 bankIcon;
  public final SbpDimensions bankName;
  public final ThemeColors bankInfo;
  public final Callback2 selected;
  public final String selectedId;
  public final Resources resources;
  public final boolean isDefault;

  public BankListContent(boolean showAmount, SbpUiState state, ScreenViewModel presenter, String commentText, ImmutableList phones, String amountText, long minAmount, long maxAmount, int limit, boolean isEnabled, Typography2 bankIcon, SbpDimensions bankName, ThemeColors bankInfo, Callback2 selected, String selectedId, Resources resources, boolean isDefault) {
    this.showAmount = showAmount;
    this.state = state;
    this.presenter = presenter;
    this.commentText = commentText;
    this.phones = phones;
    this.amountText = amountText;
    this.minAmount = minAmount;
    this.maxAmount = maxAmount;
    this.limit = limit;
    this.isEnabled = isEnabled;
    this.bankIcon = bankIcon;
    this.bankName = bankName;
    this.bankInfo = bankInfo;
    this.selected = selected;
    this.selectedId = selectedId;
    this.resources = resources;
    this.isDefault = isDefault;
  }

  @Override
  public final Object invoke(Object obj) {
    LazyListScope LazyColumn = (LazyListScope) obj;
    // Only the showAmount branch ever sets this, so in the other branch OtherPhoneRowContent
    // always receives false.
    BooleanRef flag = new BooleanRef();
    if (this.showAmount) {
      AmountItemContent a4 = new AmountItemContent(this.amountText, this.minAmount, this.maxAmount, this.limit, this.presenter, this.isEnabled);
      LazyListScope.a(LazyColumn, "amount_text", new ComposableLambdaImpl(-1555351617, a4, true), 2);
      // Calls presenter.dismiss while the list is being built, each time the withdraw balance is
      // still NEED_LOAD.
      if (this.state.selectedBankState == LoadState.NEED_LOAD) {
        this.presenter.dismiss();
      }
      String text = this.commentText;
      // The comment row needs non-null, non-empty text; an empty string adds no row.
      if (text != null && text.length() != 0) {
        BankLambda bankLambda = new BankLambda(this.bankIcon, this.commentText, this.bankName, this.bankInfo, 3);
        LazyListScope.a(LazyColumn, "withdraw_balance_comment", new ComposableLambdaImpl(1643754769, bankLambda, true), 2);
      }
      ImmutableList phones = this.phones;
      if (phones != null) {
        int size = phones.size();
        for (int i = 0; i < size; i++) {
          PhoneAndBank phoneAndBank = (PhoneAndBank) phones.get(i);
          // Becomes true at the first phone with a non-empty bankId and is not rechecked after.
          // For example, bankIds [null, "", "x"] set it at the third phone, while [null, ""] leave
          // it false.
          if (!flag.element && phoneAndBank.bankId != null) {
            if (phoneAndBank.bankId.length() != 0) {
              flag.element = true;
            }
          }
          // Each bank row gets the item's own bankId alongside the shared selectedId and selected
          // callback, plus the presenter for its actions.
          BankRowContent bankRow = new BankRowContent(phoneAndBank.phoneMaskState, phoneAndBank, this.isEnabled, this.selected, this.selectedId, phoneAndBank.bankId, this.presenter);
          // Rows use each item's key string rather than its index in the list.
          LazyListScope.a(LazyColumn, phoneAndBank.key, new ComposableLambdaImpl(-77053882, bankRow, true), 2);
        }
      }
    } else {
      SectionContent header = new SectionContent(this.resources, 11);
      LazyListScope.a(LazyColumn, "header", new ComposableLambdaImpl(708488200, header, true), 2);
      Resources resources1 = this.resources;
      // The "none" row is built from resources and isDefault, unlike the per-phone rows below,
      // which take their data from each PhoneAndBank.
      PhoneRowContent none = new PhoneRowContent(resources1, this.isEnabled, this.isDefault, this.selected, this.selectedId, this.presenter);
      LazyListScope.a(LazyColumn, "none", new ComposableLambdaImpl(-274797249, none, true), 2);
      ImmutableList phones = this.phones;
      if (phones != null) {
        int size = phones.size();
        for (int i = 0; i < size; i++) {
          PhoneAndBank phoneAndBank = (PhoneAndBank) phones.get(i);
          // Each phone row receives the item's active flag and the item itself, so the row can
          // hand the item back to the presenter.
          PhoneRowContent phoneRow = new PhoneRowContent(phoneAndBank.phoneMaskState, phoneAndBank.bankName, this.isEnabled, phoneAndBank.active, this.presenter, phoneAndBank);
          LazyListScope.a(LazyColumn, phoneAndBank.key, new ComposableLambdaImpl(893266511, phoneRow, true), 2);
        }
      }
    }
    // Built after both branches, so in every invocation the add-phone row is emitted last. It
    // receives showAmount and the flag object itself, not a copy of its value.
    OtherPhoneRowContent addPhone = new OtherPhoneRowContent(this.showAmount, flag, this.resources, this.isEnabled, this.presenter);
    LazyListScope.a(LazyColumn, "add_phone", new ComposableLambdaImpl(1886116196, addPhone, true), 2);
    return Unit.INSTANCE;
  }

}
