/*
 * Maps each StylePropertyValueKind ordinal to case numbers 1 to 4 for switch statements. A kind
 * missing at run time is skipped, and any other kind maps to 0.
 */
package style;

import com.mapbox.maps.StylePropertyValueKind;

public abstract class StylePropertyKindMap {
   public static final int[] $SwitchMap$com$mapbox$maps$StylePropertyValueKind;

   static {
      // The array is sized by the enum as it exists at run time, so kinds not named here keep 0.
      int[] ordinals = new int[StylePropertyValueKind.values().length];
      try {
         ordinals[StylePropertyValueKind.CONSTANT.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         ordinals[StylePropertyValueKind.TRANSITION.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         ordinals[StylePropertyValueKind.EXPRESSION.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         ordinals[StylePropertyValueKind.UNDEFINED.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }
      $SwitchMap$com$mapbox$maps$StylePropertyValueKind = ordinals;
   }
}
