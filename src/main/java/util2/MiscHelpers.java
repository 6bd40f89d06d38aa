package util2;

import androidx.camera.core.impl.StreamUseCase;
import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.compose.ui.input.key.Key_androidKt;

import com.google.android.gms.internal.measurement.zzada;
import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.measurement.internal.zzic;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared fragments. Most return a value that the caller keeps building with.
 */
public abstract class MiscHelpers {

    /** Hash step: (intField + Float.hashCode(floatField)) * intField2 */
    public static int hashCombineFloat(int intField, float floatField, int intField2) {
        // Overflow wraps silently. Example: intField 1, floatField 0f (hash 0) and intField2 31
        // give 31.
        return (Float.hashCode(floatField) + intField) * intField2;
    }

    /** zzada.zzE(int1) + int2 + int3 */
    public static int hashCombine3(int int1, int int2, int int3) {
        return zzada.zzE(int1) + int2 + int3;
    }

    /** zzada.zzE(int1) + int2 + int3 + int4 */
    public static int hashCombine4(int int1, int int2, int int3, int int4) {
        return zzada.zzE(int1) + int2 + int3 + int4;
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

    /** prefix followed by the builder's contents */
    public static String concatBuilder(String prefix, StringBuilder sb2) {
        StringBuilder sb1 = new StringBuilder(prefix);
        // The cast picks append(Object), which appends sb2's text. A null sb2 appends "null".
        sb1.append((Object) sb2);
        return sb1.toString();
    }

    public static String appendFloatChar(StringBuilder sb, float floatVal, char charVal) {
        // Each append helper returns the builder's whole contents, and the builder stays modified.
        // Example: "x=" with 1.5f and ')' gives "x=1.5)".
        sb.append(floatVal);
        sb.append(charVal);
        return sb.toString();
    }

    public static String appendIntChar(StringBuilder sb, int intVal, char charVal) {
        sb.append(intVal);
        sb.append(charVal);
        return sb.toString();
    }

    public static String appendListChar(StringBuilder sb, List list, char charVal) {
        // The list is appended through its toString, for example "[1, 2]".
        sb.append(list);
        sb.append(charVal);
        return sb.toString();
    }

    public static String appendBoolChar(StringBuilder sb, boolean boolVal, char charVal) {
        sb.append(boolVal);
        sb.append(charVal);
        return sb.toString();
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
