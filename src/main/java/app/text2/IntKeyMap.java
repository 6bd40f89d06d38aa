/*
 * Stores int keys in an ascending array with values in a parallel array; size counts the live
 * slots. get and put find keys with StringUtils.binarySearch, whose negative result holds the
 * insertion point as its bitwise complement. A slot holding StringUtils.LOCK looks empty to get,
 * and put can reuse it. keyAt and valueAt give positional access in ascending key order, and
 * toString relies on them.
 */
package app.text2;

import app.compat.TextBuilderHelper;
import app.media.color.ColorSpaceTransfer;

// Int-keyed map kept sorted by key; lookups use binary search
public final class IntKeyMap {
   public int[] keys = new int[0];
   public Object[] values = new Object[0];
   /**
    * Number of live entries; both arrays may have extra capacity beyond it.
    */
   public int size = 0;

   public final Object get(final int key) {
       final int index = StringUtils.binarySearch(key, this.size, this.keys);
       // A LOCK marker is reported as absent, the same as a missing key.
       return (index >= 0 && values[index] != StringUtils.LOCK) ? values[index] : null;
   }

   public final int keyAt(final int index) {
      // Only the upper bound is checked; a negative index fails at the array access instead.
      if (index >= size) {
         ColorSpaceTransfer.throwIndexOutOfBounds(TextBuilderHelper.concatIntSuffix(index, "Array index out of range: "));
         return 0;
      }

      return this.keys[index];
   }

   public final void put(final int key, final Object value) {
      final int[] keys = this.keys;
      final Object[] values = this.values;
      final int index = StringUtils.binarySearch(key, this.size, keys);

      if (index >= 0) {
         values[index] = value;
         return;
      }

      // Decodes the insertion point; a search result of -3 gives 2.
      final int insertAt = ~index;

      // A LOCK slot at the insertion point is overwritten in place, which keeps order because the
      // key belongs exactly there.
      if (insertAt < this.size && values[insertAt] == StringUtils.LOCK) {
         keys[insertAt] = key;
         values[insertAt] = value;
         return;
      }

      final int newSize = this.size + 1;

      // With spare capacity, keys from insertAt onward shift right by one to open a gap.
      if (newSize <= keys.length) {
         kotlin.collections.ArraysKt.copyInto(keys, keys, insertAt + 1, insertAt, this.size);
         keys[insertAt] = key;

      } else {
         // Capacity becomes 8 while size is at most 4, then doubles; size 10 gives 20.
         final int newCapacity = this.size <= 4 ? 8 : this.size * 2;
         int[] temp = new int[newCapacity];

         kotlin.collections.ArraysKt.copyInto(keys, temp, 0, 0, insertAt);
         temp[insertAt] = key;
         kotlin.collections.ArraysKt.copyInto(keys, temp, insertAt + 1, insertAt, keys.length);

         this.keys = temp;
      }

      if (newSize <= values.length) {
         kotlin.collections.ArraysKt.copyInto(values, values, insertAt + 1, insertAt, this.size);
         values[insertAt] = value;

      } else {
         // Same growth rule as for keys, written with the condition reversed.
         final int newCapacity = this.size > 4 ? this.size * 2 : 8;
         Object[] temp = new Object[newCapacity];

         kotlin.collections.ArraysKt.copyInto(values, temp, 0, 0, insertAt);
         temp[insertAt] = value;
         kotlin.collections.ArraysKt.copyInto(values, temp, insertAt + 1, insertAt, values.length);

         this.values = temp;
      }

      // size grows only after both arrays hold the new entry.
      this.size++;
   }

   public final int size() {
      return this.size;
   }

   public final Object valueAt(final int index) {
      if (index >= this.size) {
         ColorSpaceTransfer.throwIndexOutOfBounds(TextBuilderHelper.concatIntSuffix(index, "Array index out of range: "));
         return null;
      }

      return this.values[index];
   }

   @Override
   public final java.lang.String toString() {
       if (this.size <= 0) {
           return "{}";
       } else {
           // Sized at 28 characters per entry to limit reallocation.
           final StringBuilder buffer = new StringBuilder(this.size * 28);

           buffer.append('{');

           for (int i = 0; i < this.size; ++i) {
             if (i > 0) {
               buffer.append(", ");
             }

             final int key = this.keyAt(i);

             buffer.append(key);
             buffer.append('=');

             Object value = this.valueAt(i);

             // A map that contains itself prints a placeholder, because appending it would call
             // toString again without end.
             if (value != this) {
               buffer.append(value);
            } else {
               buffer.append("(this Map)");
            }
         }

         buffer.append('}');

         return buffer.toString();
       }
   }
}
