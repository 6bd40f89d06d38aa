/*
 * Suspension frame for the static AddressSearchWorker.syncFavorites, which takes only the worker
 * and this frame. The favorite database and file selection fields keep its state across
 * suspensions.
 */
package addressmatch;

import com.ixnevel.data.db.FavoriteDatabase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import filekit.PlatformFileRef;

public final class FavoriteSyncContinuation extends ContinuationImpl {
    public FavoriteDatabase favoriteDb;
    public Object result;
    public int label;
    public final AddressSearchWorker outer;
    public PlatformFileRef selection;

    public FavoriteSyncContinuation(AddressSearchWorker outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call so the state machine reuses this frame
        this.label |= Integer.MIN_VALUE;
        // No other arguments are passed, so everything syncFavorites needs after resuming must
        // come from this frame or from outer.
        return AddressSearchWorker.syncFavorites(this.outer, this);
    }
}
