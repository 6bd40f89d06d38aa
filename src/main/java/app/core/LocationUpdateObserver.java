/*
 * Receives batches of location updates, cancels the supplied Cancelable on the first batch only,
 * and hands the last location of each batch to the callback through AppUtils.awaitUnit.
 */
package app.core;

import com.mapbox.common.Cancelable;
import com.mapbox.common.location.Location;
import com.mapbox.common.location.LocationObserver;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.network.AppUtils;
import app.ui.lambda.LocationCallback;

public final class LocationUpdateObserver
  implements LocationObserver
{
  public final Cancelable cancelable;
  public final LocationCallback callback;
  public boolean cancelPending;
  
  public LocationUpdateObserver(Cancelable cancelable, LocationCallback callback)
  {
    this.cancelable = cancelable;
    this.callback = callback;
    // True only when there is something to cancel; it is cleared after the first update.
    cancelPending = (cancelable != null);
  }
  
  @Override
  public final void onLocationUpdateReceived(List<Location> locations)
  {
    if(cancelPending)
    {
      Cancelable localCancelable = cancelable;
      if(localCancelable != null) {
        localCancelable.cancel();
      }
      cancelPending = false;
    }
    // CollectionsKt.last throws NoSuchElementException on an empty list, so an empty batch never
    // reaches the callback.
    AppUtils.awaitUnit(callback, CollectionsKt.last(locations));
  }
}
