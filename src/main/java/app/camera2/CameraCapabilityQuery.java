/*
 * Answers one of four camera queries chosen by mode, each reading from the shared
 * HighSpeedResolver. The queries are: whether REQUEST_AVAILABLE_CAPABILITIES contains the value 9,
 * the size from resolver.e with the greatest SizeUtil.a value, a StreamConfigurationMapCompat
 * built over SCALER_STREAM_CONFIGURATION_MAP, and the high-speed video sizes of the map inside
 * resolver.d. invoke keeps no state of its own, and each call reads resolver again.
 */
package app.camera2;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;
import android.util.Size;

import androidx.camera.camera2.compat.StreamConfigurationMapCompat;
import androidx.camera.camera2.compat.workaround.OutputSizesCorrector;
import androidx.camera.camera2.internal.HighSpeedResolver;
import androidx.camera.camera2.pipe.CameraMetadata;
import androidx.camera.camera2.pipe.compat.Camera2CameraMetadata;
import androidx.camera.core.internal.utils.SizeUtil;

import app.adapter.ExceptionHelper;

import kotlin.collections.ArraysKt;
import collections.EmptyCoroutineContext;

import errors.ErrorHelper;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class CameraCapabilityQuery implements Function0 {

    /**
     * Selects the query: 0, 1 and 2 each pick their own case, and every other value falls to the
     * default high-speed sizes query.
     */
    public final int mode;
    public final HighSpeedResolver resolver;

    public CameraCapabilityQuery(HighSpeedResolver highSpeedResolver, int mode) {
        this.mode = mode;
        this.resolver = highSpeedResolver;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        HighSpeedResolver highSpeedResolver = this.resolver;
        Object result = null;
        switch (mode) {
            case 0:
                CameraMetadata cameraMetadata = highSpeedResolver.a;
                int[] capabilities = (int[]) ((Camera2CameraMetadata) cameraMetadata).d(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                boolean supported = false;
                // Missing capabilities metadata yields false rather than an error, and the scan
                // stops at the first match.
                if (capabilities != null) {
                    int length = capabilities.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            break;
                        }
                        // 9: constrained high-speed video capability
                        if (capabilities[index] == 9) {
                            supported = true;
                            break;
                        }
                        index++;
                    }
                }
                return Boolean.valueOf(supported);
            case 1:
                Range range = HighSpeedResolver.f;
                List sizeList = (List) highSpeedResolver.e.getValue();
                // An empty size list is turned into null, so the method returns null instead of
                // picking a size.
                if (sizeList.isEmpty()) {
                    sizeList = null;
                }
                if (sizeList != null) {
                    Iterator it = sizeList.iterator();
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (it.hasNext()) {
                            // The scan keeps the element with the greatest SizeUtil.a value. The
                            // comparison is strict, so on a tie the earlier element wins: values
                            // 5, 9, 9 return the second element. A single-element list skips the
                            // loop and returns that element.
                            int largestArea = SizeUtil.a((Size) next);
                            do {
                                Object candidate = it.next();
                                int area = SizeUtil.a((Size) candidate);
                                if (largestArea < area) {
                                    next = candidate;
                                    largestArea = area;
                                }
                            } while (it.hasNext());
                        }
                        result = next;
                    } else {
                        ExceptionHelper.throwNoSuchElement();
                    }
                }
                return result;
            case 2:
                CameraMetadata metadata = highSpeedResolver.a;
                StreamConfigurationMap configurationMap = (StreamConfigurationMap) ((Camera2CameraMetadata) metadata).d(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (configurationMap != null) {
                    // The OutputSizesCorrector is built from the same metadata the map was read
                    // from.
                    result = new StreamConfigurationMapCompat(configurationMap, new OutputSizesCorrector(metadata));
                } else {
                    // If ErrorHelper.fail returns, result stays null and null is returned.
                    ErrorHelper.fail("Cannot retrieve SCALER_STREAM_CONFIGURATION_MAP");
                }
                return result;
            default:
                Range range2 = HighSpeedResolver.f;
                // Unwraps the raw StreamConfigurationMap held at c.a of the
                // StreamConfigurationMapCompat obtained from resolver.d. That map may be null.
                StreamConfigurationMap streamConfigurationMap = ((StreamConfigurationMapCompat) highSpeedResolver.d.getValue()).c.a;
                Size[] sizes = null;
                if (streamConfigurationMap != null) {
                    sizes = streamConfigurationMap.getHighSpeedVideoSizes();
                }
                // A null map and a null size array both give EmptyCoroutineContext.EMPTY, so
                // callers never receive null here; otherwise the array is wrapped as a List.
                return sizes == null ? EmptyCoroutineContext.EMPTY : ArraysKt.asList(sizes);
        }
    }
}
