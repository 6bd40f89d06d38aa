package util2;

import java.util.List;

/**
 * Shared fragments. Most return a value that the caller keeps building with. The bundled
 * libraries' fragments are in MiscHelpersLibrary.
 */
public abstract class MiscHelpers {
    /** Hash step: (intField + Float.hashCode(floatField)) * intField2 */
    public static int hashCombineFloat(int intField, float floatField, int intField2) {
        // Overflow wraps silently. Example: intField 1, floatField 0f (hash 0) and intField2 31
        // give 31.
        return (Float.hashCode(floatField) + intField) * intField2;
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
}
