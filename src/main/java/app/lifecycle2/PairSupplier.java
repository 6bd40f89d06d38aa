/*
 * Computes a value on demand by formatting the stored pair with BearingUtil. Every id leads to the
 * same call, so $id does not change the result.
 */
package app.lifecycle2;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import util3.BearingUtil;

public final class PairSupplier implements Function0 {
   public final int $id;
   public final Pair pair;

   public PairSupplier(Pair pair, int id) {
      this.$id = id;
      this.pair = pair;
   }

   public final Object invoke() {
      switch(this.$id) {
      case 0:
         return BearingUtil.format(this.pair);
      default:
         return BearingUtil.format(this.pair);
      }
   }
}
