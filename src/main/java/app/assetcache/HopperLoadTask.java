package app.assetcache;

import com.graphhopper.GraphHopper;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import service.DriverService;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Installs a loaded GraphHopper on the service while its load is still current, otherwise calls
 * c() on it.
 */
public final class HopperLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DriverService service;
    public final int speedValue;
    public final GraphHopper hopper;
    public final boolean largeMap;
    public final String name;
    public final int version;

    public HopperLoadTask(DriverService service, int speedValue, GraphHopper hopper, boolean largeMap, String name,
            int version, Continuation continuation) {
        super(2, continuation);
        this.service = service;
        this.speedValue = speedValue;
        this.hopper = hopper;
        this.largeMap = largeMap;
        this.name = name;
        this.version = version;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        // Builds a fresh task with the same fields for each coroutine start.
        String name = this.name;
        int version = this.version;
        return new HopperLoadTask(service, speedValue, hopper, this.largeMap, name, version, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((HopperLoadTask) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        int lastSpeed = DriverService.lastSpeedValue;
        DriverService service = this.service;
        int speedValue = this.speedValue;
        GraphHopper hopper = this.hopper;
        // If DriverService.lastSpeedValue no longer equals the value captured at creation, the
        // graph is not installed.
        if (speedValue == lastSpeed) {
            if (service.active2 && !service.active) {
                // active2 is cleared before the mode check, so a graph turned away in modes 3, 4
                // or 13 also consumes it.
                service.active2 = false;
                int mode = service.mode;
                if (mode != 3 && mode != 4 && mode != 13) {
                    service.graphHopper = hopper;
                    service.lastVersion = version;
                    service.useLargeMap = this.largeMap;
                    // Counters restart at zero for the newly installed graph.
                    service.loadAttempts = 0;
                    service.loadFailures = 0;
                    StringBuilder builder = service.textBuilder;
                    // The shared builder is emptied first so mapText holds only "loaded-" and the
                    // name.
                    builder.setLength(0);
                    service.mapText = builder.append("loaded-").append(this.name).toString();
                    return Unit.INSTANCE;
                }
                service.mapText = "released-for-photos";
                try {
                    hopper.close();
                } catch (Throwable ignored) {
                }
                return Unit.INSTANCE;
            }
        }
        // The loaded graph is not used: release it
        try {
            hopper.close();
        } catch (Throwable e) {
            // If c() throws it is called once more; a second failure is ignored.
            try {
                hopper.close();
            } catch (Throwable ignored) {
            }
        }
        return Unit.INSTANCE;
    }
}
