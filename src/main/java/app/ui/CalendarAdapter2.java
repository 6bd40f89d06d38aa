package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util2.TypefaceHelper;
import app.res.ids.LayoutRes;

/**
 * Adapter over a string array. Every mode inflates calendar_item as a TextView; mode 0 applies the
 * typeface through scaling with factor 1.0.
 */
public final class CalendarAdapter2 extends oe.Do {
	
	public final String[] items;
	public final LayoutInflater inflater;
	public final int mode;
	
	
	
	public CalendarAdapter2(LayoutInflater inflater, String[] arrayOfString, int index) {
		super();
		
		this.mode = index;
		this.inflater = inflater;
		this.items = arrayOfString;

	}

	@Override
	public final View getItem(int position, View convertView,
			ViewGroup parent) {
		String text;
		String[] items;
		switch (this.mode) {
		
		default:
		
			TextView view = null;
			// A recycled view that is not a TextView is ignored and a new one is inflated.
			if (convertView instanceof TextView) {
				view = (TextView)convertView;
			}

			if (view == null) {
				int resource = LayoutRes.calendar_item;
				LayoutInflater inflater = this.inflater;
				View v = inflater.inflate(resource, parent, false);
				
				view = (TextView)v;	
				TypefaceHelper.resetRegularTypefaces(view);
			}
			
			// A position outside the array shows one non-breaking space instead of throwing.
			if (position >= 0 && position < this.items.length) {
				items = this.items;
				text = items[position];
			} else {
				text = "\u00a0";
			}
			// setText is skipped when the shown text already matches, so an identical value is not
			// set again.
			if (!text.contentEquals(view.getText())) {
				view.setText(text);
			}
			
				
			return view;
			
		case 0:
		
			TextView v2 = null;
			if (convertView instanceof TextView) {
				v2 = (TextView)convertView;
			}
			if (v2 == null) {
				TextView[] views = new TextView[1];
				
				int resource = LayoutRes.calendar_item;
				LayoutInflater inflater = this.inflater;
				View v = inflater.inflate(resource, parent, false);
				
				v2 = (TextView)v;	
				views[0] = v2;
				TypefaceHelper.scaleWithRegularTypeface(1.0F, views);
			}
			
			if (position >= 0 && position < this.items.length) {
				items = this.items;
				text = items[position];
			} else {
				text = "\u00a0";
			}
			if (!text.contentEquals(v2.getText())) {
				v2.setText(text);
			}
			
			return v2;
		}
	}
	

	@Override
	public final int getItemsCount() {
		// The count is items.length in every mode. A null array throws.
		switch (this.mode) {
		
		default:
			return items.length;
		}
	}
	
}
