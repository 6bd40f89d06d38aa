package app.sbp;

import app.util2.Callback2;

/** Event: a search for the phone's bank was started (startSearch); the activity sends the request. */
public final class SearchState extends SbpEvent {

	public final boolean isBalance;

	public final long minAmount;

	public final long maxAmount;

	public final long premium;

	public final int commissionType;

	public final String comment;

	public final String active;

	public final String key;

	public final boolean phone;

	public final Callback2 phoneScreen;

	public SearchState(boolean isBalance, long minAmount, long maxAmount, long premium, int commissionType,
			String comment, String active, String key, boolean phone, Callback2 phoneScreen) {
		super();
		this.isBalance = isBalance;
		this.minAmount = minAmount;
		this.maxAmount = maxAmount;
		this.premium = premium;
		this.commissionType = commissionType;
		this.comment = comment;
		this.active = active;
		this.key = key;
		this.phone = phone;
		this.phoneScreen = phoneScreen;
	}

}
