/*
 * Supplier for an SbpActivity: kind 0 returns its ViewModelStore, and any other kind returns its
 * default creation extras. Both are read at each call, not at construction.
 */
package app.sbp;

import activities.sbp.SbpActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider implements Function0 {

  public final int kind;
  public final SbpActivity activity;

  public ViewModelStoreProvider(SbpActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        return this.activity.getViewModelStore();
      }
      default: {
        return this.activity.getDefaultViewModelCreationExtras();
      }
    }
  }

}
