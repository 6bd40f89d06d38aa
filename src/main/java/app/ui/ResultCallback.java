/*
 * A one-argument Kotlin callback for RegisterActivity's phone input. Mode 0 takes a Boolean
 * result, may increment SimpleActivity.savedTagI, and re-applies App.lastPhone to calcRequest when
 * it equals the field's text. Other modes take a City, reapply validationState to the input and
 * pass the city to onCitySelected.
 */
package app.ui;

import activities.RegisterActivity;

import app.App;
import app.ui.CalcRequest;
import app.connection.City;
import app.connection.ResourceLookup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import util.PhoneEditTextExt;

public final class ResultCallback implements Function1 {
   public final PhoneEditTextExt input;
   public final RegisterActivity activity;
   public final int mode;

   public ResultCallback(PhoneEditTextExt input, RegisterActivity activity, int mode) {
      this.mode = mode;
      this.input = input;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object param) {
      switch(this.mode) {
      case 0:
         Boolean completed = (Boolean)param;
         // A false result bumps the shared counter SimpleActivity.savedTagI unless auto-fill is
         // suppressed. A null param throws on unboxing.
         if (!completed.booleanValue()) {
            if (!RegisterActivity.suppressAutoFill) {
               ++SimpleActivity.savedTagI;
            }
         }

         String query = App.lastPhone;
         // Only a non-empty lastPhone whose characters equal the field's text exactly is applied;
         // "123" against "1234" is skipped.
         if (query != null && query.length() != 0 && query.contentEquals(this.input.getText())) {
            CalcRequest request = this.activity.calcRequest;
            if (request != null) {
               request.applyText(query, this.activity.getResources());
            }
         }

         return Unit.INSTANCE;
      default:
         City selectedCity = (City) param;
         int validatorColor = this.activity.validationState;
         // The validator color is set, with false as the second argument, before the city callback
         // runs.
         this.input.setValidatorColor(validatorColor, false);
         this.activity.onCitySelected(selectedCity);
         return Unit.INSTANCE;
      }
   }
}
