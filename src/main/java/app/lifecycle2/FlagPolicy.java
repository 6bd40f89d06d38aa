/*
 * Both answers come from one enabled flag, which is false by default. The int constructor ignores
 * its argument and leaves the flag false.
 */
package app.lifecycle2;

import app.size.PaymentCallback;

public final class FlagPolicy implements CachePolicy {
  public boolean enabled;

  public FlagPolicy() {
    this.enabled = false;
  }

  public FlagPolicy(boolean enabled) {
    this.enabled = enabled;
  }

  public FlagPolicy(int ignored) {
    this();
  }

  public boolean isEligible(PaymentCallback callback) {
    return this.enabled;
  }

  public boolean hasFreeSpace() {
    return this.enabled;
  }
}
