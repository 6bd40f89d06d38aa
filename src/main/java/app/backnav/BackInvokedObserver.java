/*
 * Links an activity's platform OnBackInvokedDispatcher to an OnBackPressedDispatcher once the
 * activity is created. Only ON_CREATE makes the link; every other lifecycle event passes through
 * with no effect.
 */
package app.backnav;

import android.window.OnBackInvokedDispatcher;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class BackInvokedObserver implements LifecycleEventObserver {
    public final OnBackPressedDispatcher backDispatcher;
    public final ComponentActivity activity;

    public BackInvokedObserver(OnBackPressedDispatcher dispatcher, ComponentActivity activity) {
        this.backDispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        int i = ComponentActivity.t;
        if (Lifecycle.Event.ON_CREATE == event) {
            OnBackInvokedDispatcher invoker = this.activity.getOnBackInvokedDispatcher();
            // getClass acts as a null check: if the activity returns no dispatcher, a
            // NullPointerException is thrown before setOnBackInvokedDispatcher is reached.
            invoker.getClass();
            this.backDispatcher.setOnBackInvokedDispatcher(invoker);
        }
    }
}
