/*
 * Sends both triggers, the dialog button click and the enter-key action inherited from
 * EnterKeyListener, into one SuggestionHelper.search call. That call gets the activity, view
 * model, edit text and field type fixed at construction.
 */
package app.carinput;

import android.content.DialogInterface;
import android.widget.EditText;

import activities.BaseActivity;
import app.util2.EnterKeyListener;

public final class DialogClickListener extends EnterKeyListener implements DialogInterface.OnClickListener {
	public final BaseActivity onConfirm;
	public final InputViewModel angleRatio;
	public final EditText editText;
	public final CarFieldType fieldType;
	
	public DialogClickListener(final BaseActivity onConfirm, final InputViewModel angleRatio, final EditText editText, final CarFieldType fieldType) {
		super(4);
		this.onConfirm = onConfirm;
		this.angleRatio = angleRatio;
		this.editText = editText;
		this.fieldType = fieldType;
	}

	@Override
	public final void onAction() {
		final EditText editText = this.editText;
		final CarFieldType fieldType = this.fieldType;
		SuggestionHelper.search(onConfirm, angleRatio, editText, fieldType);
	}
	
	@Override
	public final void onClick(final DialogInterface dialogInterface, final int n) {
		final EditText editText = this.editText;
		final CarFieldType fieldType = this.fieldType;
		SuggestionHelper.search(onConfirm, angleRatio, editText, fieldType);
	}
}
