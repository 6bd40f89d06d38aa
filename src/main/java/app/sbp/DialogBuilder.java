package app.sbp;

import app.util2.Callback2;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Event: the transfer is to be confirmed (ConfirmAction, SbpUpdateAction); the screen shows the confirm
 * dialog with these values and the send and cancel actions.
 */
public final class DialogBuilder extends SbpEvent {

	public final Callback2 sendAction;

	public final Callback2 cancelAction;

	public final String phone;

	public final String name;

	public final String bankCode;

	public final ImmutableList banks;

	public final LoadState loadState;

	public final LoadState phonesState;

	public final LoadState banksState;

	public final boolean isEnabled;

	public DialogBuilder(Callback2 sendAction, Callback2 cancelAction, String phone, String name, String bankCode,
			ImmutableList banks, LoadState loadState, LoadState phonesState, LoadState banksState, boolean isEnabled) {
		super();
		this.sendAction = sendAction;
		this.cancelAction = cancelAction;
		this.phone = phone;
		this.name = name;
		this.bankCode = bankCode;
		this.banks = banks;
		this.loadState = loadState;
		this.phonesState = phonesState;
		this.banksState = banksState;
		this.isEnabled = isEnabled;
	}

}
