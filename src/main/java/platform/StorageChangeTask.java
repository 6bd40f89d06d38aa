package platform;

import android.content.Context;

import app.sound.BannerCacheKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The work after a storage change (StorageStateReceiver): the caches of the storage left behind are cleared,
 * keeping the current banner images (the day and night image of the pair).
 */
public final class StorageChangeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Pair banners;
    private int label;

    public StorageChangeTask(Context context, Pair banners, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.banners = banners;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StorageChangeTask(context, banners, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StorageChangeTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        kotlin.ResultKt.throwOnFailure(outcome);
        if (label == 0) {
            label = 1;
            Object result = BannerCacheKt.clearBannerCaches(context, banners, this);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }
}
