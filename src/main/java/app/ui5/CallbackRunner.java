package app.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts ComposeHelpers.AddressDetails with the texts it was drawn with. */
public final class CallbackRunner implements Function2 {
    public final String firstNumeration;
    public final String firstAddressName;
    public final String firstAddressComment;
    public final String secondNumeration;
    public final String secondAddressName;
    public final String secondAddressComment;
    public final String stepAmount;
    public final String currency;
    public final String distance;
    public final String distanceSuffix;
    public final int changed;

    public CallbackRunner(String firstNumeration, String firstAddressName, String firstAddressComment, String secondNumeration, String secondAddressName, String secondAddressComment, String stepAmount, String currency, String distance, String distanceSuffix, int changed) {
        this.firstNumeration = firstNumeration;
        this.firstAddressName = firstAddressName;
        this.firstAddressComment = firstAddressComment;
        this.secondNumeration = secondNumeration;
        this.secondAddressName = secondAddressName;
        this.secondAddressComment = secondAddressComment;
        this.stepAmount = stepAmount;
        this.currency = currency;
        this.distance = distance;
        this.distanceSuffix = distanceSuffix;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).getClass();
        ComposeHelpers.AddressDetails(firstNumeration, firstAddressName, firstAddressComment, secondNumeration, secondAddressName, secondAddressComment, stepAmount, currency, distance, distanceSuffix, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
