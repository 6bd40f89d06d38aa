/*
 * Admits a callback only when both of its dimensions exceed 100. Free space is judged by counting
 * the entries in a shared directory. The count is kept in PaymentStatus and guarded by its lock,
 * so all instances share one cached answer and one refresh schedule.
 */
package app.lifecycle2;

import android.os.SystemClock;

import app.size.FixedDimension;
import app.size.Dimension;
import app.size.PaymentCallback;

public final class FreeSpacePolicy implements CachePolicy {
  public boolean isEligible(PaymentCallback callback) {
    // Both sides must exceed 100; a non-fixed side counts as unbounded.
    Dimension level = callback.first;
    int size;
    if (level instanceof FixedDimension) {
      size = ((FixedDimension)level).value;
    } else {
      // A non-fixed side counts as unbounded, so it always passes. A callback of 150 by 80 is
      // rejected because of the second side.
      size = Integer.MAX_VALUE;
    }

    if (size > 100) {
      level = callback.second;
      if (level instanceof FixedDimension) {
        size = ((FixedDimension)level).value;
      } else {
        size = Integer.MAX_VALUE;
      }

      if (size > 100) {
        return true;
      }
    }

    return false;
  }

  public boolean hasFreeSpace() {
    synchronized(PaymentStatus.lock) {
      // The directory is listed again every 30 calls or after 30 seconds.
      int count = PaymentStatus.checkCount;
      PaymentStatus.checkCount = count + 1;
      // The counter is compared before it is incremented, so a refresh happens when it reaches 30,
      // or earlier once 30 seconds of uptime have passed.
      if (count >= 30 || SystemClock.uptimeMillis() > PaymentStatus.lastCheckMillis + 30000L) {
        PaymentStatus.checkCount = 0;
        PaymentStatus.lastCheckMillis = SystemClock.uptimeMillis();
        String[] listed = PaymentStatus.directory.list();
        String[] names = listed;
        // A failed listing is treated as empty, which counts as having space.
        if (listed == null) {
          names = new String[0];
        }

        boolean belowLimit;
        if (names.length < 800) {
          belowLimit = true;
        } else {
          belowLimit = false;
        }

        PaymentStatus.hasSpace = belowLimit;
      }

      // Between refreshes the last computed answer is returned unchanged.
      boolean hasSpace = PaymentStatus.hasSpace;
      return hasSpace;
    }
  }
}
