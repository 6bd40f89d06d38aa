/*
 * Decides whether a callback's dimensions qualify and whether storage still has room.
 */
package app.lifecycle2;

import app.size.PaymentCallback;

public interface CachePolicy {
  boolean isEligible(PaymentCallback callback);

  boolean hasFreeSpace();
}
