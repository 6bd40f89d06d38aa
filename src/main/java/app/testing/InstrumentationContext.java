/*
 * Gives tests the Context of the instrumentation's own package, looked up from the registry on
 * every call.
 */
package app.testing;

import android.content.Context;

import androidx.test.platform.app.InstrumentationRegistry;

public abstract class InstrumentationContext {

    public static final Context instrumentationContext() {
        return InstrumentationRegistry.getInstrumentation().getContext();
    }
}
