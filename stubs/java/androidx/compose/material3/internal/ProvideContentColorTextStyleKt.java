package androidx.compose.material3.internal;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Stand-in for Compose's ProvideContentColorTextStyleKt (material3): composes the content (colour and style are not drawn). */
public final class ProvideContentColorTextStyleKt {
    private ProvideContentColorTextStyleKt() {
    }

    public static void ProvideContentColorTextStyle(long contentColor, Object textStyle, Function2 content,
            Composer composer, int changed) {
        content.invoke(composer, 0);
    }
}
