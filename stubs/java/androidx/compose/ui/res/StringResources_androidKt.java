package androidx.compose.ui.res;

import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/** Stand-in for Compose's StringResources_androidKt (ui): a stringResource(id), b stringResource(id, args). */
public final class StringResources_androidKt {
    private StringResources_androidKt() {
    }

    public static String a(int id, Composer composer) {
        Resources resources = ((ComposerImpl) composer).j(AndroidCompositionLocals_androidKt.c);
        return resources.getString(id);
    }

    public static String b(int id, Object[] args, Composer composer) {
        Resources resources = ((ComposerImpl) composer).j(AndroidCompositionLocals_androidKt.c);
        return resources.getString(id, args);
    }
}
