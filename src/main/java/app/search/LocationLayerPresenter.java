package app.search;

import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.TextStyle;

import app.activity.ScreenContentLambda;
import app.core.ElseEventListener;
import app.core.LocationListener2;
import app.core.LocationRequester;

import com.mapbox.common.location.Location;
import com.mapbox.geojson.Point;


import interpolator.PathTypeEvaluator;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.collections.CollectionsKt;

import okhttp3.internal.connection.RealCall;
import okhttp3.internal.connection.RealConnection;

import route.RouteCallback;
import route.RouteStyle;

import trust.Logger2;

import util3.LayerOptions;

/**
 * Serves two roles through shared untyped fields. As a Compose text field decorator,
 * textFieldState is a TextFieldState, cachedValue a String, style a TextStyle and colorValue a
 * long passed to the text call. As a registry of location listeners, textFieldState is a
 * CopyOnWriteArraySet of LocationListener2, cachedValue the last Location and style a
 * LayerOptions. Each method casts the fields to its own role's types, so one instance can serve
 * only one of the roles. Location updates run from emit or onEnd into updateListenerLocation,
 * which sends a point, and a bearing when there is one, to each listener's LocationRequester.
 */
public final class LocationLayerPresenter implements ElseEventListener, TextFieldDecorator {

    /**
     * In the decorator role this holds the string shown for an empty field; in the listener role
     * it holds the last emitted Location, or null before the first emit.
     */
    public Object cachedValue;
    /**
     * Either a TextFieldState or the listener set, depending on the role; see the casts in the
     * methods.
     */
    public Object textFieldState;
    public Object style;
    /**
     * In the decorator role this is passed with style to the text call; purgeLeakedReferences
     * subtracts it from now.
     */
    public long colorValue;

    /**
     * Shows the placeholder text while the field is empty, otherwise the inner text field.
     */
    @Override
    public void a(ComposableLambdaImpl innerTextField, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(117125548);
        int dirty = (composerImpl.f(this) ? 32 : 16) | changed;
        if (composerImpl.O(dirty & 1, (dirty & 0x13) != 18)) {
            // The branch is chosen by whether c_3 of the state's c() result is empty; when it is,
            // the cached string is drawn with colorValue and style instead of the inner field.
            if (((TextFieldState) this.textFieldState).c().c_3.length() == 0) {
                composerImpl.X(1773816475);
                TextKt.b((String) this.cachedValue, null, this.colorValue, 0L, null, 0L, null, 0L, 0, false, 0, 0, (TextStyle) this.style, composerImpl, 0, 0, 131066);
                composerImpl.p(false);
            } else {
                composerImpl.X(1773953774);
                innerTextField.invoke(composerImpl, Integer.valueOf(6));
                composerImpl.p(false);
            }
        } else {
            // Reached when the check at the top fails; neither branch runs in this pass.
            composerImpl.R();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.r();
        if (endRestartGroup != null) {
            // The scope gets a ScreenContentLambda built from this decorator, the inner field and
            // the original changed value, not dirty.
            endRestartGroup.d = new ScreenContentLambda(this, innerTextField, changed, 27);
        }
    }

    @Override
    public void onBegin(LocationListener2 listener) {
        ((CopyOnWriteArraySet<LocationListener2>) this.textFieldState).remove(listener);
    }

    @Override
    public void onEnd(LocationListener2 listener) {
        // add returns false for a listener that is already registered, so a repeated registration
        // gets no extra update.
        if (((CopyOnWriteArraySet<LocationListener2>) this.textFieldState).add(listener)) {

            Location location = (Location) this.cachedValue;
            LayerOptions presenters = (LayerOptions) this.style;

            // Without a last location or layer options, the listener stays registered but receives
            // nothing until emit runs with options present.
            if (location == null || presenters == null) return;

            updateListenerLocation(listener, location, presenters, RouteStyle.forLocation, RouteStyle.forBearing);
        }
    }

    /**
     * As a listener registry: keeps the location as the last one and hands it to every registered
     * listener (none while the options are unknown).
     */
    public void emit(Location location) {
        // The location is stored even when the options are missing, so a later registration can
        // still receive it once style is set.
        this.cachedValue = location;
        LayerOptions presenters = (LayerOptions) this.style;
        if (presenters == null) return;
        // The copy-on-write set iterates over a snapshot, so listeners added or removed during the
        // loop do not change this pass.
        for (LocationListener2 listener : (CopyOnWriteArraySet<LocationListener2>) this.textFieldState) {
            updateListenerLocation(listener, location, presenters, RouteStyle.forLocation, RouteStyle.forBearing);
        }
    }

    public void updateListenerLocation(LocationListener2 listener, Location location, LayerOptions presenter, RouteStyle pointStyle, RouteStyle lineStyle) {
        // Dereferencing the presenter here makes a null presenter fail before any work is done.
        presenter.getClass();

        // Point.fromLngLat takes the longitude first, so the arguments are in the reverse order of
        // a latitude-longitude pair.
        Point[] points = new Point[]{Point.fromLngLat(location.getLongitude(), location.getLatitude())};

        // listOfNotNull drops a null bearing, so size is 0 or 1: a bearing of 90.0 gives {90.0},
        // and a missing bearing gives size 0, which skips the bearing update below.
        List bearings = CollectionsKt.toMutableList((Iterable) CollectionsKt.listOfNotNull(location.getBearing()));
        int size = bearings.size();
        final double[] doubles = new double[size];

        int i = 0;
        Iterator iterator = bearings.iterator();
        while (iterator.hasNext()) {
            doubles[i++] = ((Number) iterator.next()).doubleValue();
        }

        PathTypeEvaluator evaluator = new PathTypeEvaluator(points);

        final Point[] copy = Arrays.copyOf(points, points.length);
        // The point callback and the bearing callback share the same evaluator and take their
        // RouteStyle from the caller.
        RouteCallback callback = new RouteCallback(this, evaluator, pointStyle);

        LocationRequester requester = listener.requester;
        // A listener without a requester receives nothing, because both updates are skipped.
        if (requester != null) {
            // The requester receives a fresh copy of the point array rather than the array held
            // here.
            requester.updateLocation(Arrays.copyOf(copy, copy.length), callback);
        }

        if (size != 0) {
            final double[] copy1 = Arrays.copyOf(doubles, size);
            RouteCallback callback1 = new RouteCallback(evaluator, this, lineStyle);

            LocationRequester requester1 = listener.requester;
            if (requester1 != null) {
                LocationRequester.updateBearing$default(requester1, Arrays.copyOf(copy1, copy1.length), callback1, 4);
            }
        }
    }

    /**
     * Drops the references whose calls were collected without being closed and reports each as a leak.
     *
     * @return the number of calls still referenced, or 0 once the last one is gone.
     */
    public int purgeLeakedReferences(RealConnection call, long now) {
        // The list returned by getCalls is changed in place as dead references are removed.
        List references = call.getCalls();
        int i = 0;
        while (i < references.size()) {

            Reference reference = (Reference) references.get(i);

            // The index advances only past live references; after remove(i) the next element moves
            // into slot i, so advancing there would skip it.
            if (reference.get() != null) {
                i++;
                continue;
            }

            final RealCall.CallReference r1 = (RealCall.CallReference) reference;
            final String message = "A connection to " + call.route().address().url() + " was leaked. Did you forget to close a response body?";

            Logger2.instance.logLeak(r1.getCallStackTrace(), message);

            references.remove(i);
            if (references.isEmpty()) {
                // When the last reference goes, the idle time is set to now minus colorValue, for
                // example now 10000 and colorValue 3000 give 7000, and the method returns at once.
                call.setIdleAtNs(now - this.colorValue);
                return 0;
            }
        }

        // Reached when live references remain, and returns how many there are.
        return references.size();
    }
}
