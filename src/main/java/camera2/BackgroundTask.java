/*
 * Runs one of three jobs, chosen by taskType, on six untyped constructor arguments that each
 * branch casts to the types it needs. Type 0 hands all six to a DualSurfaceProcessorNode, type 1
 * builds multi-paragraph text intrinsics inside a mutable snapshot and a trace section, and every
 * other value calls e_2.b. The caller must pass the arguments in the order the chosen branch
 * expects, because a mismatch fails with ClassCastException inside run. Any throwable from a
 * branch leaves run as the same object, without being wrapped.
 */
package camera2;

import android.os.Trace;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode;
import androidx.compose.foundation.text.BasicText_androidKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.MultiParagraphIntrinsics;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextStyleKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.my.tracker.obfuscated.e_2;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class BackgroundTask implements Runnable {
    /**
     * 0 and 1 pick fixed branches, and every other value, including negatives, falls to the
     * default branch.
     */
    public final int taskType;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * The six payload values are stored in order as first to sixth, and the selector comes last in
     * the parameter list.
     */
    public BackgroundTask(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, int taskId) {
        this.taskType = taskId;
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
        this.fourth = arg4;
        this.fifth = arg5;
        this.sixth = arg6;
    }

    @Override
    public final void run() {
        try {
            int type = this.taskType;
            Object arg2 = this.second;
            Object arg6 = this.sixth;
            Object arg5 = this.fifth;
            Object arg4 = this.fourth;
            Object arg3 = this.third;
            Object arg1 = this.first;

            switch (type) {
                case 0:
                    // For type 0 the order is node, two cameras, two surface edges and a map
                    // entry, all passed unchanged to the node's a method.
                    DualSurfaceProcessorNode node = (DualSurfaceProcessorNode) arg1;
                    CameraInternal firstCamera = (CameraInternal) arg2;
                    CameraInternal secondCamera = (CameraInternal) arg3;
                    SurfaceEdge firstEdge = (SurfaceEdge) arg4;
                    SurfaceEdge secondEdge = (SurfaceEdge) arg5;
                    Map.Entry entry = (Map.Entry) arg6;

                    node.a(firstCamera, secondCamera, firstEdge, secondEdge, entry);
                    break;
                case 1:
                    // For type 1 the order is style, layout direction, placeholder spans, text,
                    // density and font resolver.
                    TextStyle textStyle = (TextStyle) arg1;
                    LayoutDirection layoutDirection = (LayoutDirection) arg2;
                    List spans = (List) arg3;
                    AnnotatedString text = (AnnotatedString) arg4;
                    Density density = (Density) arg5;
                    FontFamily.Resolver fontResolver = (FontFamily.Resolver) arg6;
                    StaticProvidableCompositionLocal compositionLocal = BasicText_androidKt.a;

                    // The outer finally closes this trace section, so it ends even when the
                    // measurement throws.
                    Trace.beginSection("BackgroundTextMeasurement");
                    try {
                        // Measure inside a separate mutable snapshot
                        MutableSnapshot snapshot = Snapshot.Companion.g(null, null);
                        try {
                            // The snapshot returned by j() goes back to Snapshot.q in the finally
                            // below, whether or not the measurement succeeds.
                            Snapshot previous = snapshot.j();
                            try {
                                // The style is resolved against the layout direction before the
                                // intrinsics are built from it.
                                TextStyle resolvedStyle = TextStyleKt.a(textStyle, layoutDirection);

                                List placeholders = spans;
                                // A null span list falls back to the empty list.
                                if (spans == null) {
                                    placeholders = CollectionsKt.emptyList();
                                }

                                MultiParagraphIntrinsics multiParagraphIntrinsics = new MultiParagraphIntrinsics(text, resolvedStyle, placeholders, density, fontResolver);
                                multiParagraphIntrinsics.c();
                            } finally {
                                Snapshot.q(previous);
                            }
                        } catch (Throwable error) {
                            // On any throwable, snapshot.c() runs first and the same throwable is
                            // then rethrown; the nested catches only pass it along.
                            try {
                                throw error;
                            } catch (Throwable pending) {
                                try {
                                    snapshot.c();
                                    throw pending;
                                } catch (Throwable thrown) {
                                    throw thrown;
                                }
                            }
                        }

                        // On success w().a() runs before c(), while the error path above calls
                        // only c(), skipping w().a().
                        snapshot.w().a();
                        snapshot.c();
                    } finally {
                        Trace.endSection();
                    }
                    break;
                default:
                    // In the default branch arg2 is passed on uncast, arg3 to arg5 must be strings
                    // and arg6 must be a map.
                    e_2 request = (e_2) arg1;
                    String userIdentifierName = (String) arg3;
                    String userId = (String) arg4;
                    String extras = (String) arg5;
                    Map customParameters = (Map) arg6;

                    e_2.b(request, arg2, userIdentifierName, userId, extras, customParameters);
                    break;
            }
        } catch (Throwable thrown) {
            // Checked and unchecked throwables alike leave run as the original object.
            throw rethrow(thrown);
        }
    }

    /**
     * Because T is erased, the cast never fails and the throw rethrows the original throwable; the
     * RuntimeException return type only lets callers write throw rethrow(...), and no value is
     * ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
