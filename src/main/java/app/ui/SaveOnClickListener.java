/*
 * Confirms a card entry for BalanceActivity by choosing the card number and passing it, together
 * with the values captured at construction, to validateCardInput.
 */
package app.ui;

import activities.BalanceActivity;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.model2.Currency;

public final class SaveOnClickListener implements DialogInterface.OnClickListener {
   public final BalanceActivity activity;
   public final EditText input;
   public final long id;
   public final long parentId;
   public final Currency item;
   public final CheckBox checkBox;
   public final String text;
   public final EditText textInput;

   public SaveOnClickListener(BalanceActivity activity, EditText input, long id, long parentId, Currency item, CheckBox checkBox, String text, EditText textInput) {
      this.activity = activity;
      this.input = input;
      this.id = id;
      this.parentId = parentId;
      this.item = item;
      this.checkBox = checkBox;
      this.text = text;
      this.textInput = textInput;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      CompoundButton checkBox = this.checkBox;
      boolean checked = false;
      if (checkBox != null && checkBox.isChecked()) {
         checked = true;
      }

      EditText textInput = this.textInput;
      CharSequence cardNumber = checked ? this.text : null;
      // A ticked box uses the stored text, and a null stored text also falls back to the field.
      // For example, ticked with "4111" passes "4111"; unticked passes whatever was typed.
      if (cardNumber == null) {
         cardNumber = textInput.getText();
      }

      // payOn100 is the inverse of checked. A ticked box passes false; an unticked or missing
      // checkbox passes true.
      boolean payOn100 = !checked;
      this.activity.validateCardInput(this.input, this.id, this.parentId, this.item, cardNumber, textInput, payOn100);
   }
}
