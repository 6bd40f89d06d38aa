package app.sbp;

import app.util2.Callback2;

/**
 * Event: a phone and its bank were chosen (selectBank); the activity goes on to the transfer with them.
 * listEntryKey ("phone@bankId") is set only for a withdraw with a parsed phone and a bank id.
 */
public final class BankState extends SbpEvent {

	public final Callback2 phone;

	public final String bankId;

	public final String bankName;

	public final long amount;

	public final long minAmount;

	public final long maxAmount;

	public final int premium;

	public final String listEntryKey;

	public final boolean isWithdraw;

	public final boolean isFromDisk;

	public final DataSource2 from;

	public BankState(Callback2 phone, String bankId, String bankName, long amount, long minAmount, long maxAmount,
			int premium, String listEntryKey, boolean isWithdraw, boolean isFromDisk, DataSource2 from) {
		super();
		this.phone = phone;
		this.bankId = bankId;
		this.bankName = bankName;
		this.amount = amount;
		this.minAmount = minAmount;
		this.maxAmount = maxAmount;
		this.premium = premium;
		this.listEntryKey = listEntryKey;
		this.isWithdraw = isWithdraw;
		this.isFromDisk = isFromDisk;
		this.from = from;
	}

}
