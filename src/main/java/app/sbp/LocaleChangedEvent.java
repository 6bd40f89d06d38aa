/*
 * SbpEvent carrying a locale, a payment callback and a phone string, all set once in the
 * constructor.
 */
package app.sbp;

import app.util2.Callback2;

import java.util.Locale;

public final class LocaleChangedEvent extends SbpEvent {

	public final Locale locale;

	public final Callback2 payment;

	public final String phone;

	public LocaleChangedEvent(Locale locale, Callback2 payment, String phone) {
		super();
		this.locale = locale;
		this.payment = payment;
		this.phone = phone;
	}

}
