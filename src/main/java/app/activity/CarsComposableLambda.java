/*
 * One Compose content lambda class serves two screens. Kind 0 renders CarsListScreen.showCarList,
 * and any other kind renders PhonesComposables.phonesList. The constructor stores two objects and
 * two floats, and invoke casts the objects, so their runtime types must match the kind.
 */
package app.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.phones.PhoneStateHolder;
import app.phones.PhonesComposables;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CarsComposableLambda implements Function2 {
    public final float $minHeight;
    public final float $pad;
    public final Object $repeat;
    public final Object $stateHolder;
    public final int kind;

    public CarsComposableLambda(Object activityHolder, Object phoneState, float padding, float padding2, int clipToMinMax, int kind) {
        this.kind = kind;
        this.$repeat = activityHolder;
        this.$stateHolder = phoneState;
        this.$pad = padding;
        this.$minHeight = padding2;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        // Only the first argument is used, as the Composer, and the second is ignored. A kind 0
        // lambda built with anything but an ActivityHolder and a CarsScope fails with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) obj1;
                CarsListScreen.showCarList((ActivityHolder) this.$repeat, (CarsScope) this.$stateHolder, this.$pad, this.$minHeight, composer2, RecomposeScopeImplKt.a(1));
                return Unit.INSTANCE;
            default:
                Composer composer = (Composer) obj1;
                int i = 1;
                PhonesComposables.phonesList((app.phones.ActivityHolder) this.$repeat, (PhoneStateHolder) this.$stateHolder, this.$pad, this.$minHeight, composer, RecomposeScopeImplKt.a(i));
                return Unit.INSTANCE;
        }

    }


}
