// Stand-in for AndroidX App Startup's Initializer (served only as an AAR): a component that creates itself from a context.
package androidx.startup;

import android.content.Context;

import java.util.List;

public interface Initializer<T> {
    T create(Context context);

    List<Class<? extends Initializer<?>>> dependencies();
}
