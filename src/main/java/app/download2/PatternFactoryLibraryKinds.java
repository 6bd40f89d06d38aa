package app.download2;

import android.content.Intent;
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner;
import androidx.camera.core.internal.compat.quirk.BackportedFixQuirk;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.core.backported.fixes.BackportedFixManager;
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner;
import clients.HttpClient;
import core.InitializedValue;
import http.CallOptions;
import http.HttpCall;
import app.network2.DefaultsHolder;
import app.network2.InstanceHolder;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// PatternFactory's kinds for the bundled libraries (navigation events, back-ported fixes, back
// press, HTTP client, notification intent) that nothing in the app constructs, kept beside it and
// left out of the build with the classes they need.
public final class PatternFactoryLibraryKinds implements Function0 {

    public final int kind;

    public PatternFactoryLibraryKinds(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Each call builds a new value. Callers that wrap this in a lazy holder get a single
        // shared instance.
        switch (this.kind) {
            case 17: {
                DynamicProvidableCompositionLocal local = LocalNavigationEventDispatcherOwner.a;
                return null;
            }
            case 18:
                return DefaultsHolder.DEFAULT;
            case 19:
                return InstanceHolder.INSTANCE;
            case 20:
                return new Intent("action.NOTIFICATION");
            case 21: {
                InitializedValue quirk = BackportedFixQuirk.a;
                return new BackportedFixManager();
            }
            case 26:
                return Unit.INSTANCE;
            case 27: {
                DynamicProvidableCompositionLocal local = LocalOnBackPressedDispatcherOwner.a;
                return null;
            }
            case 28: {
                HttpCall call = new HttpCall(new CallOptions());
                return new HttpClient(call);
            }
            default:
                return null;
        }
    }
}
