/*
 * Composable content for the "other phone number" row. It picks the SBP or the plain label and
 * remembers a NavigationAction of kind 2 for the view model. It then passes the label, the enabled
 * flag and that action to ListItems.simpleItem. The BooleanRef is read at composition time, so a
 * change made to it before a recomposition is reflected.
 */
package app.sbp;

import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import components.ListItems;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Ref.BooleanRef;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.res.ids.StringRes;

public final class OtherPhoneRowContent implements Function3 {
    public final Resources resources;
    public final boolean enabled;
    public final ScreenViewModel onClick;
    public final boolean isSbp;
    public final BooleanRef bankInfo;

    public OtherPhoneRowContent(boolean isSbpVal, BooleanRef bankInfoVal, Resources resourcesVal, boolean enabledVal, ScreenViewModel onClickVal) {
        this.isSbp = isSbpVal;
        this.bankInfo = bankInfoVal;
        this.resources = resourcesVal;
        this.enabled = enabledVal;
        this.onClick = onClickVal;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int changedFlags = (Integer) obj3;
        // Tests the low bits of the changed flags; that result and the lowest bit go to the
        // composer, which decides whether the body runs.
        boolean shouldRender = (changedFlags & 0x11) != 16;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.O(changedFlags & 1, shouldRender)) {
            boolean isSbp = this.isSbp;
            // The SBP wording needs both SBP mode and a true bankInfo flag; otherwise the plain
            // other-phone string is used.
            String editText = this.resources.getString(isSbp && this.bankInfo.element ? StringRes.OtherPhoneNumberSBP : StringRes.OtherPhoneNumber);
            ScreenViewModel viewModel = this.onClick;
            boolean changed = composerImpl.h(viewModel);
            Object remembered = composerImpl.L();
            // A new NavigationAction is made only when the composer reports the view model changed
            // or the stored slot is empty; otherwise the stored one is reused.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new NavigationAction(viewModel, 2);
                composerImpl.h0(remembered);
            }
            Function0 function0 = (Function0) remembered;
            ListItems.simpleItem(editText, null, this.enabled, false, false, function0, composerImpl, 27648);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
