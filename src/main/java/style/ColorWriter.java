/*
 * Function object that writes one color and one number into an Expression: red, green and blue go
 * in as separate longs taken from the packed int, so alpha is dropped. For example, color
 * 0xFF3366CC with 0.123456789 adds 51, 102, 204 and 0.12345679.
 */
package style;

import kotlin.jvm.internal.Lambda;
import expression.Expression;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ColorWriter extends Lambda implements Function1 {
   public final int color;
   public final double value;

   public ColorWriter(double val, int color) {
      super(1);
      this.color = color;
      this.value = val;
   }

   // Appends the red, green and blue components, then the value rounded to at most eight decimals.
   @Override
   public final Object invoke(Object o) {
      Expression expression = (Expression) o;
      int color = this.color;
      expression.addLong(color >> 16 & 255);
      expression.addLong(color >> 8 & 255);
      expression.addLong(color & 255);
      // Locale.US gives a dot as the decimal separator, which Double.parseDouble requires.
      NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.US);
      DecimalFormat format = (DecimalFormat) numberInstance;
      format.applyPattern("#.########");
      String text = format.format(this.value);
      expression.addDouble(Double.parseDouble(text));
      return Unit.INSTANCE;
   }
}
