package app.ui;

import activities.DesiredAddressActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import app.download2.City;
import app.download2.RequestHolder;
import kotlin.coroutines.Continuation;
import api.PlaceDto;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;
import kotlin.Result;

/**
 * Receives the place lookup result and passes it, with the requested point and radius, to the
 * route callback as the picked point's city (as AddressMapHolder does for an immediate result).
 */
public final class DesiredAddressContinuation implements Continuation {
    public final AddressInputPresenter activity;
    public final double latitude;
    public final double longitude;
    public final int radius;
    public final CoroutineContext context;

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(final Object result) {
        // Results arriving after the lifecycle context is no longer active are dropped.
        if (JobKt.isActive(this.context)) {
            RequestHolder holder;
            if (result instanceof Result.Failure) {
                holder = null;
            } else {
                holder = (RequestHolder) result;
            }

            City selection = null;
            if (holder != null) {
                PlaceDto place = holder.request;
                // A Failure, a null place or PlaceDto.DEFAULT all arrive as a null selection.
                if (place != null && place != PlaceDto.DEFAULT) {
                    selection = new City(place);
                }
            }

            ((RouteCallback) this.activity.getActivity()).onPointReached(this.latitude, this.longitude, this.radius, selection);
        }
    }

    public DesiredAddressContinuation(final DesiredAddressActivity activity, final AddressInputPresenter presenter, final int index, final double latitude, final double longitude, final int radius) {
        this.activity = presenter;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.context = LifecycleOwnerKt.getLifecycleScope(activity).getCoroutineContext();
    }
}
