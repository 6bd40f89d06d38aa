/*
 * Flow collector with two shared instances, told apart by kind. LOCALE_CLEARER receives a Locale,
 * ignores its value and resets BaseActivity.cachedLanguages to null. LOCATION_UPDATER receives a
 * Pair of two Locations and passes them to the current table's update, doing nothing when
 * ResourceLookup has no current table. Both return Unit directly without suspending.
 */
package app.ui;

import activities.BaseActivity;

import android.location.Location;

import app.connection.Disposable;
import app.connection.ResourceLookup;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;

public final class LocationEmitter implements FlowCollector {
    public static final LocationEmitter LOCALE_CLEARER;
    public static final LocationEmitter LOCATION_UPDATER;
    public final int kind;

    static {
        LocationEmitter locationEmitter = new LocationEmitter(0);
        LOCALE_CLEARER = locationEmitter;
        LOCATION_UPDATER = new LocationEmitter(1);
    }

    public LocationEmitter(int flag) {
        this.kind = flag;
    }

    @Override
    public final Object emit(Object value, Continuation continuation2) {
        switch (this.kind) {
            case 0:
                Locale locale = (Locale) value;
                BaseActivity.cachedLanguages = null;
                return Unit.INSTANCE;
            default:
                // The value must be a Pair of Location objects; its first and second are passed to
                // update in that order.
                Pair location = (Pair) value;
                Disposable connection = ResourceLookup.getCurrentTable();
                if (connection != null) {
                    connection.update((Location) location.getFirst(), (Location) location.getSecond());
                }
                return Unit.INSTANCE;
        }
    }
}
