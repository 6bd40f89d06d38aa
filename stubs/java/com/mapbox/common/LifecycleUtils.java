// Stand-in for Mapbox's LifecycleUtils (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.common;

public class LifecycleUtils {

    /** Calls the observer with the new state. */
    public static void c(kotlin.jvm.functions.Function1<? super LifecycleState, kotlin.Unit> observer, LifecycleState state) {
        observer.invoke(state);
    }
}
