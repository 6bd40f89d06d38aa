/*
 * Zero-argument action that runs one presenter call chosen by kind and returns Unit.
 */
package app.sbp;

import java.util.Locale;

import app.util2.ErrorReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {

  public final int kind;
  public final ScreenViewModel presenter;

  public NavigationAction(ScreenViewModel presenter, int kind) {
    this.kind = kind;
    this.presenter = presenter;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      // Kinds 0 and 1 pass the current locale to onLocaleChanged with a null bank code, false and
      // a null payment.
      case 0: {
        Locale locale = ErrorReporter.currentLocale();
        this.presenter.onLocaleChanged(locale, null, false, null);
        return Unit.INSTANCE;
      }
      case 1: {
        Locale locale = ErrorReporter.currentLocale();
        this.presenter.onLocaleChanged(locale, null, false, null);
        return Unit.INSTANCE;
      }
      case 2: {
        // Kind 2 reports a selection of null rather than an item.
        this.presenter.onPhoneSelected(null);
        return Unit.INSTANCE;
      }
      case 3: {
        this.presenter.resetInput();
        return Unit.INSTANCE;
      }
      case 4: {
        this.presenter.resetInput();
        return Unit.INSTANCE;
      }
      // Only kind 5 calls refreshMyPhones; kinds 3, 4 and any unlisted kind call resetInput.
      case 5: {
        this.presenter.refreshMyPhones();
        return Unit.INSTANCE;
      }
      default: {
        this.presenter.resetInput();
        return Unit.INSTANCE;
      }
    }
  }

}
