/*
 * Turns a dialog button into a result code for a DriverService. The choice fixed at construction
 * decides the code, whichever button was pressed: 0 gives -1, 1 gives -2 and anything else gives
 * -3.
 */
package app.ui;

import android.content.DialogInterface;

import activities.BaseDriverActivity;
import app.assetcache.Tag;
import app.sound.Notice;
import service.DriverService;

public final class DriverChoiceListener implements DialogInterface.OnClickListener {

	public final Notice callback;

	public final int choice;

	public final BaseDriverActivity target;

	public final Tag service;

	public DriverChoiceListener(Tag service, BaseDriverActivity target, Notice callback, int choice) {
		this.choice = choice;
		this.service = service;
		this.target = target;
		this.callback = callback;
	}

	// DialogInterface$OnClickListener
	@Override
	public void onClick(DialogInterface ignored /* dialog */, int which) {
		int code;
		switch (choice) {
			case 0 -> {
				code = -1;
			}
			case 1 -> {
				code = -2;
			}
			default -> {
				code = -3;
			}
		}
		((DriverService) service).dispatchResult(target, callback, code);
	}
}
