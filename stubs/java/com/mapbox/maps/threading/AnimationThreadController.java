// Stand-in for Mapbox Maps' AnimationThreadController: the animator thread is the main thread here.
package com.mapbox.maps.threading;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

public final class AnimationThreadController {
    public static final AnimationThreadController INSTANCE = new AnimationThreadController();

    private final Handler main = new Handler(Looper.getMainLooper());

    private AnimationThreadController() {
    }

    public void postOnMainThread(Function0 function) {
        main.post(() -> a(function));
    }

    public void postOnAnimatorThread(Function0 function) {
        main.post(() -> b(function));
    }

    // The posted bodies: run the function.
    public static void a(Function0 function) {
        function.invoke();
    }

    public static void b(Function0 function) {
        function.invoke();
    }
}
