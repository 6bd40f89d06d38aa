/*
 * Five-argument composable slot whose mode picks one of two jobs. Mode 0 sends the selected part
 * of a text to one specific PROCESS_TEXT activity. Every other mode takes a menu session, a data
 * provider, a callback, a composer and a change-flag int. It completes the flags, then either
 * calls c in DefaultTextContextMenuDropdownProvider_androidKt or calls R on the composer. Mode 1,
 * higher modes and negative modes all run identical steps.
 */
package text.menu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.text.TextRange;

import composable.ComposableSlot;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextMenuAction implements ComposableSlot {
    public final int mode;

    public TextMenuAction(int i) {
        this.mode = i;
    }

    @Override // composable.ComposableSlot
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        switch (this.mode) {
            case 0:
                Context context = (Context) obj;
                ResolveInfo resolveInfo = (ResolveInfo) obj2;
                boolean booleanValue = ((Boolean) obj3).booleanValue();
                // In this mode the last two slots carry the text and its selected range
                CharSequence text = (CharSequence) obj4;
                long range = ((TextRange) obj5).a;
                // subSequence throws IndexOutOfBoundsException if the bounds from TextRange.g and
                // TextRange.f fall outside the text.
                String str = text.subSequence(TextRange.g(range), TextRange.f(range)).toString();
                // obj3 becomes the PROCESS_TEXT_READONLY extra. setClassName below pins the intent
                // to the single activity described by resolveInfo, so the system does not choose
                // one.
                Intent putExtra = new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT_READONLY", booleanValue);
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                context.startActivity(putExtra.setClassName(activityInfo.packageName, activityInfo.name).putExtra("android.intent.extra.PROCESS_TEXT", str));
                return Unit.INSTANCE;
            case 1:
                TextContextMenuSession textContextMenuSession = (TextContextMenuSession) obj;
                TextContextMenuDataProvider textContextMenuDataProvider = (TextContextMenuDataProvider) obj2;
                Function0<Unit> function0 = (Function0) obj3;
                int intValue = ((Integer) obj5).intValue();
                ComposerImpl composerImpl = (ComposerImpl) obj4;
                // Only the change flags the caller left undetermined are computed here
                int i;
                // Example: with intValue 0 and every f or h call returning false, i becomes 2 | 16
                // | 128 = 146. If every call returns true, i becomes 4 | 32 | 256 = 292. Bit 8 for
                // the session and bit 64 for the provider make h decide instead of f.
                if ((intValue & 6) == 0) {
                    i = (((intValue & 8) == 0 ? composerImpl.f(textContextMenuSession) : composerImpl.h(textContextMenuSession)) ? 4 : 2) | intValue;
                } else {
                    i = intValue;
                }
                if ((intValue & 48) == 0) {
                    i |= ((intValue & 64) == 0 ? composerImpl.f(textContextMenuDataProvider) : composerImpl.h(textContextMenuDataProvider)) ? 32 : 16;
                }
                if ((intValue & 384) == 0) {
                    // The callback has no bit that chooses between f and h, so h always decides
                    // it.
                    i |= composerImpl.h(function0) ? 256 : 128;
                }
                // 1171 masks bits 1, 2, 16, 128 and 1024. With i = 146, i & 1171 is 146, not 1170,
                // so O gets (0, true). A caller value of 1170 skips all three checks, since 1170 &
                // 6, & 48 and & 384 are all nonzero, and gives (0, false).
                if (composerImpl.O(i & 1, (i & 1171) != 1170)) {
                    // i & 1022 clears bit 1 and bit 1024 before the flags are passed on; for
                    // example, 1170 becomes 146.
                    DefaultTextContextMenuDropdownProvider_androidKt.c(textContextMenuSession, textContextMenuDataProvider, function0, composerImpl, i & 1022);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            // Mirrors mode 1 line for line.
            default:
                TextContextMenuSession textContextMenuSession2 = (TextContextMenuSession) obj;
                TextContextMenuDataProvider textContextMenuDataProvider2 = (TextContextMenuDataProvider) obj2;
                Function0<Unit> function02 = (Function0) obj3;
                int intValue2 = ((Integer) obj5).intValue();
                ComposerImpl composerImpl2 = (ComposerImpl) obj4;
                int i2;
                if ((intValue2 & 6) == 0) {
                    i2 = (((intValue2 & 8) == 0 ? composerImpl2.f(textContextMenuSession2) : composerImpl2.h(textContextMenuSession2)) ? 4 : 2) | intValue2;
                } else {
                    i2 = intValue2;
                }
                if ((intValue2 & 48) == 0) {
                    i2 |= ((intValue2 & 64) == 0 ? composerImpl2.f(textContextMenuDataProvider2) : composerImpl2.h(textContextMenuDataProvider2)) ? 32 : 16;
                }
                if ((intValue2 & 384) == 0) {
                    i2 |= composerImpl2.h(function02) ? 256 : 128;
                }
                if (composerImpl2.O(i2 & 1, (i2 & 1171) != 1170)) {
                    DefaultTextContextMenuDropdownProvider_androidKt.c(textContextMenuSession2, textContextMenuDataProvider2, function02, composerImpl2, i2 & 1022);
                } else {
                    composerImpl2.R();
                }
                return Unit.INSTANCE;
        }
    }
}
