/*
 * Maps one input to a result for either text-field editing or camera capture, depending on which
 * constructor built it. The node constructor takes caseIndex from the caller, and cases 0 and 1
 * write the incoming AnnotatedString into the node's transformed state when flag is true,
 * reporting whether they did. The camera constructor always sets caseIndex 2, which falls to the
 * default branch that wraps frame metadata into a capture result. The node constructor must be
 * given 0 or 1, since any other index casts the node to CapturePipelineImpl.
 */
package app.textfield2;

import androidx.camera.camera2.adapter.CaptureResultAdapter;
import androidx.camera.camera2.impl.CapturePipelineImpl;
import androidx.camera.camera2.impl.CapturePipelineImpl$emptyRequestMetadata$1;
import androidx.camera.camera2.impl.CapturePipelineImpl$toCameraCaptureResult$frameInfo$1;
import androidx.camera.camera2.pipe.FrameMetadata;
import androidx.camera.camera2.pipe.compat.AndroidFrameMetadata;
import androidx.camera.core.impl.ConvergenceUtils;
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function1;

public final class StateOrCaptureMapper implements Function1 {
    public final int caseIndex;
    public final boolean flag;
    public final Object target;

    public StateOrCaptureMapper(
            final boolean flag,
            final TextFieldDecoratorModifierNode node, final int caseIndex) {

        this.caseIndex = caseIndex;
        this.flag = flag;
        this.target = node;
    }


    public StateOrCaptureMapper(CapturePipelineImpl captureRequestsPipeline, boolean z) {
        this.caseIndex = 2;
        this.target = captureRequestsPipeline;
        this.flag = z;
    }

    public final Object invoke(final Object o) {
        boolean result;
        switch (caseIndex) {
            case 0: {
                compute:
                {
                    // With flag false nothing is written and the Boolean result is false.
                    if (this.flag) {
                        final TextFieldDecoratorModifierNode textFieldDecoratorModifierNode = (TextFieldDecoratorModifierNode) target;
                        final AnnotatedString text = (AnnotatedString) o;
                        textFieldDecoratorModifierNode.q.j(text);
                        result = true;
                        break compute;
                    }
                    result = false;
                }
                return result;
            }
            case 1: {
                boolean handled;
                if (!flag) {
                    handled = false;
                } else {
                    TextFieldDecoratorModifierNode node = ((TextFieldDecoratorModifierNode) target);
                    // Unlike case 0, the text goes through the static TransformedTextFieldState.k
                    // with false and 12 rather than through q.j.
                    TransformedTextFieldState.k(node.q, (AnnotatedString) o, false, 12);
                    handled = true;
                }
                return handled;
            }
            default: {
                final CapturePipelineImpl pipeline = (CapturePipelineImpl) target;
                final FrameMetadata metadata = (FrameMetadata) o;
                final CapturePipelineImpl$toCameraCaptureResult$frameInfo$1 frameInfo =
                        new CapturePipelineImpl$toCameraCaptureResult$frameInfo$1(metadata, pipeline);
                final CapturePipelineImpl$emptyRequestMetadata$1 requestMetadata = pipeline.n;
                ((AndroidFrameMetadata) metadata).a.getFrameNumber();
                // The adapter pairs the pipeline's n request metadata with frame info built from
                // this metadata and pipeline; flag goes straight to ConvergenceUtils.a.
                return ConvergenceUtils.a(
                        new CaptureResultAdapter(requestMetadata, frameInfo),
                        flag);

            }
        }
    }
}
