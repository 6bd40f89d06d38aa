/*
 * A spinner adapter on ThemedColorAdapter whose mode is fixed by the constructor: 0 without
 * weight, 1 with weight. Mode 0 shows product names, reading each entry one place further on, and
 * colours rows by selectedState. Mode 1 always returns an empty, disabled pad row. Both modes
 * reuse TextView convert views. When inflation throws, they report the error, pass itemLayout to
 * the context as a StateCallback and return a placeholder.
 */
package app.ui;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util2.ErrorReporter;
import app.util2.TypefaceHelper;

import app.model2.Product;

import app.res.ids.LayoutRes;

public final class SpinnerItemAdapter extends ThemedColorAdapter {
   public final int mode;

   public SpinnerItemAdapter(Activity activity, int value, Object[] param) {
      super(activity, value, param);
      this.mode = 0;
   }

   public SpinnerItemAdapter(Activity activity, int value, Object[] param, float weight) {
      super(activity, value, param, weight);
      this.mode = 1;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent, boolean isDropdown) {
      switch(this.mode) {
      case 0: {
         View itemView;
         TextView textView;
         // A reused TextView is assumed to be styled already; only new views get
         // scaleWithRegularTypeface.
         if (convertView instanceof TextView) {
            textView = (TextView)convertView;
            itemView = textView;
         } else {
            try {
               textView = this.createItemView(parent, isDropdown);
               itemView = textView;
            } catch (Throwable e) {
               ErrorReporter.trackException(e);
               // The context must implement StateCallback, or this cast throws inside the catch
               // block.
               StateCallback callback = (StateCallback)this.context;
               callback.setValue(this.itemLayout);
               return this.createPlaceholderView(parent);
            }

            TypefaceHelper.scaleWithRegularTypeface(this.textSize, textView);
         }

         // Adapter position p reads entry p + 1, so position 0 shows entry 1.
         Product product = (Product)this.getEntry(position + 1);
         String text = null;
         if (product != null) {
            text = product.getName();
         }

         if (text != null && text.length() != 0) {
            // setText is called only when the text differs, which avoids needless text updates on
            // reused rows.
            if (!text.contentEquals(textView.getText())) {
               textView.setText(text);
            }
         } else if (textView.length() > 0) {
            textView.setText("");
         }

         ColorStateList colorToApply;
         if (this.selectedState) {
            colorToApply = this.subtleColors2;
            textView.setEnabled(false);
         } else {
            colorToApply = this.primaryColors;
            textView.setEnabled(true);
         }

         // This compares references, so an equal but distinct ColorStateList is still applied.
         if (colorToApply != null && colorToApply != textView.getTextColors()) {
            textView.setTextColor(colorToApply);
         }
         return itemView;
      }
      default: {
         View itemView;
         if (convertView instanceof TextView) {
            itemView = (TextView)convertView;
         } else {
            TextView textView;
            try {
               View inflated = this.inflater.inflate(LayoutRes.list_item_single_line_pad_spinner, parent, false);
               textView = (TextView)inflated;
               itemView = textView;
               // Mode 1 rows are created empty and disabled, and they are never filled later.
               textView.setText("");
               textView.setEnabled(false);
            } catch (Throwable e) {
               ErrorReporter.trackException(e);
               StateCallback callback = (StateCallback)this.context;
               callback.setValue(this.itemLayout);
               return this.createPlaceholderView(parent);
            }

            TypefaceHelper.scaleWithRegularTypeface(this.textSize, textView);
         }

         return itemView;
      }
      }
   }

   @Override
   public int getCount(int position) {
      switch(this.mode) {
      case 0:
         // Mode 0 subtracts one for the skipped entry: 5 gives 4, and 1 or less gives 0.
         return position > 1 ? position - 1 : 0;
      default:
         return position;
      }
   }

   @Override
   public Object getItem(int position) {
      switch(this.mode) {
      case 0:
         // This uses the same one-place shift as getView.
         return (Product)this.getEntry(position + 1);
      default:
         return super.getItem(position);
      }
   }
}
