package app.ui;

import android.widget.TextView;

/**
 * Holds two text views; both references are fixed at construction.
 */
public final class TextViewPair3 {
	
	public final TextView first;
	public final TextView second;

	 public TextViewPair3(TextView t1, TextView t2) {
		 
		this.first = t1;
		this.second = t2;
	}
}
