package util2;

import com.google.android.gms.internal.measurement.zzada;
import androidx.camera.core.impl.StreamUseCase;
import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.compose.ui.input.key.Key_androidKt;

import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.measurement.internal.zzic;

import java.util.ArrayList;
import java.util.List;

/**
 * MiscHelpers' fragments for the bundled libraries (camera surface combinations, measurement
 * logging, key codes) that nothing in the app calls, kept beside it and left out of the build with
 * the classes they need.
 */
public abstract class MiscHelpersLibrary {
    /** zzada.zzE(int1) + int2 + int3 + int4 */
    public static int hashCombine4(int int1, int int2, int int3, int int4) {
        return zzada.zzE(int1) + int2 + int3 + int4;
    }

    /** zzada.zzE(int1) + int2 + int3 */
    public static int hashCombine3(int int1, int int2, int int3) {
        return zzada.zzE(int1) + int2 + int3;
    }

    /** Adds a config to the combination, stores the finished combination and starts a new one. */
    public static SurfaceCombination addCombinationWithConfig(SurfaceConfig.ConfigType type, SurfaceConfig.ConfigSize size, SurfaceCombination combination, ArrayList list, SurfaceCombination finishedCombination) {
        combination.a(SurfaceConfig.Companion.a(type, size, SurfaceConfig.e));
        list.add(finishedCombination);
        return new SurfaceCombination();
    }

    /** Stores the combination and starts a new one. */
    public static SurfaceCombination addCombination(ArrayList list, SurfaceCombination combination) {
        list.add(combination);
        return new SurfaceCombination();
    }

    /** Reads the element at index and returns a ClassCastException for the caller to throw. */
    public static ClassCastException checkIndexCast(int index, ArrayList list) {
        // get runs only for its bounds check, so an out-of-range index throws
        // IndexOutOfBoundsException here. The caller must throw the returned exception itself.
        list.get(index);
        return new ClassCastException();
    }

    /** zzh.zza(kind name, count, list); returns list.get(index) */
    public static Object getListItem(zzbk kind, int count, List list, int index) {
        zzh.zza(kind.name(), count, list);
        return list.get(index);
    }

    /** Passes five native key codes through Key_androidKt.a; the results are discarded. */
    public static void requireValidKeys(int key1, int key2, int key3, int key4, int key5) {
        Key_androidKt.a(key1);
        Key_androidKt.a(key2);
        Key_androidKt.a(key3);
        Key_androidKt.a(key4);
        Key_androidKt.a(key5);
    }

    /** slot.a(config); slot.a(SurfaceConfig for type, size and use case) */
    public static void addConfigEntry(SurfaceCombination slot, SurfaceConfig config, SurfaceConfig.ConfigType type, SurfaceConfig.ConfigSize size, StreamUseCase useCase) {
        slot.a(config);
        slot.a(SurfaceConfig.Companion.a(type, size, useCase));
    }

    /** Adds two configs sharing the default stream use case. */
    public static void addConfigPair(SurfaceConfig.ConfigType type1, SurfaceConfig.ConfigSize size1, SurfaceCombination slot2, SurfaceConfig.ConfigType type2, SurfaceConfig.ConfigSize size2) {
        StreamUseCase useCase = SurfaceConfig.e;
        slot2.a(SurfaceConfig.Companion.a(type1, size1, useCase));
        slot2.a(SurfaceConfig.Companion.a(type2, size2, useCase));
    }

    /** source.zzaW().zzb().zza(message) */
    public static void logInfo(zzic source, String message) {
        source.zzaW().zzb().zza(message);
    }

    /** source.zzaW().zze().zza(message) */
    public static void logError(zzic source, String message) {
        source.zzaW().zze().zza(message);
    }

}
