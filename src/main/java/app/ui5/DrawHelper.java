package app.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The content of ComposeHelpers.AddressDetails' card: the ride's detail rows. */
public final class DrawHelper implements Function3 {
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

    public DrawHelper(String firstNumeration, String firstAddressName, String firstAddressComment, String secondNumeration, String secondAddressName, String secondAddressComment, String stepAmount, String currency, String distance, String distanceSuffix) {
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
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        ComposerImpl impl = (ComposerImpl) composerArg;
        int changed = (Integer) changedArg;
        if (impl.O(changed & 1, (changed & 17) != 16)) {
            ComposeHelpers.RideDetailRows(firstNumeration, firstAddressName, firstAddressComment, secondNumeration, secondAddressName, secondAddressComment, stepAmount, currency, distance, distanceSuffix, impl, 0);
        } else {
            impl.R();
        }
        return Unit.INSTANCE;
    }
}
