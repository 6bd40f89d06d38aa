/*
 * Consumer whose kind picks the behaviour. Kind 0 forwards a SurfaceRequest.Result to a
 * CallbackToFutureAdapter completer. Any other kind treats target as a map from OutConfig to
 * SurfaceEdge and, for each entry, posts through Threads.c an AnimatedEffectResult built from a
 * rotation derived from the incoming TransformationInfo.
 */
package app.tasks2;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.core.impl.utils.TransformUtils;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.core.processing.util.OutConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;

import effects.AnimatedEffectResult;

import java.util.Map;
import java.util.Set;

public final class ResultConsumer implements Consumer {

    public final int kind;
    public final Object target;

    public ResultConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((CallbackToFutureAdapter.Completer) this.target).a((SurfaceRequest.Result) obj);
                return;
            default:
                Map map = (Map) this.target;
                SurfaceRequest.TransformationInfo transformationInfo = (SurfaceRequest.TransformationInfo) obj;
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // Subtracts the entry's c() from the info's b() and negates the result when
                    // f() is true: 90 and 0 give 90, or -90 with f(). TransformUtils.j is applied
                    // before the result is posted.
                    int rotationDegrees = transformationInfo.b() - ((OutConfig) entry.getKey()).c();
                    if (((OutConfig) entry.getKey()).f()) {
                        rotationDegrees = -rotationDegrees;
                    }
                    Threads.c(new AnimatedEffectResult(TransformUtils.j(rotationDegrees), (SurfaceEdge) entry.getValue(), -1, 2));
                }
                return;
        }
    }
}
