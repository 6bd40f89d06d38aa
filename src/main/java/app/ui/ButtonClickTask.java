package app.ui;

import android.view.View;
import android.widget.Button;

import app.util2.EnterKeyListener;

/**
 * Clicks the button on action. Mode 1 clicks only while the button is enabled.
 */
public final class ButtonClickTask extends EnterKeyListener {

	public ButtonClickTask(Button button, int index) {
		super(5);
		this.mode = index;
		this.button = button;
	}

	@Override
	public final void onAction() {
		Button b = button;
		switch (this.mode) {
		
		case 0:
			
			b.performClick();
			return;
			
		case 1:
			View v = b;
			if (v.isEnabled()) {
				v.performClick();
			}
			return;
			
		default:
			b.performClick();
			return;
			
		}
	}

	public final int mode;
	public final Button button;

	/**
	 * Always uses mode 1 and passes 4 rather than 5 to the superclass.
	 */
	public ButtonClickTask(Button b) {
		super(4);
		this.mode = 1;
		this.button = b;
	}
	 
	 
}
