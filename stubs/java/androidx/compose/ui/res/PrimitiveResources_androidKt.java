package androidx.compose.ui.res;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/** Stand-in for Compose's PrimitiveResources_androidKt (ui); {@code a} is dimensionResource(id) in dp. */
public final class PrimitiveResources_androidKt {
    private PrimitiveResources_androidKt() {
    }

    public static float a(int id, Composer composer) {
        Context context = ((ComposerImpl) composer).j(AndroidCompositionLocals_androidKt.b);
        return context.getResources().getDimension(id) / context.getResources().getDisplayMetrics().density;
    }
}
