package app.ui;

import android.view.ViewGroup;
import android.widget.TextView;



/**
 * Takes its text views from the PriceRowBinder under different names. For example, titleView holds
 * distanceText and priceView holds amountLabel.
 */
public class DetailsViewHolder extends TransactionRow {
	public AreaSectionHolder adapter;
	 
	 public DetailsViewHolder(
			 ViewGroup a3, 
			 float f4, 
			 PriceRowBinder a5) {
		
		super(a3, f4, a5);
		
		this.titleView = a5.distanceText;
		this.subtitleView = a5.distanceSuffixText;
		this.priceView = a5.amountLabel;
		this.dateView2 = a5.amountCash;
		this.statusView = a5.amountCashLabel;
		this.amountView2 = a5.amountBonus;
		this.noteView = a5.amountBonusLabel;
	}

	 public final TextView titleView;
	 public final TextView subtitleView;
	 public final TextView priceView;
	 public final TextView dateView2;
	 public final TextView statusView;
	 public final TextView amountView2;
	 public final TextView noteView;
	 public TextView labelView;
}
