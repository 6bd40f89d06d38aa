/*
 * Converts between Gson JSON trees and Android Bundle objects in both directions. deserialize
 * walks a JSON object's entries and picks one typed Bundle put call for each value. It classifies
 * array elements with JsonValueKind so that each array becomes a single typed array, and it sends
 * nested objects back through the Gson context with the same type. serialize walks a Bundle's
 * keys, writes booleans, numbers, text and primitive arrays as JSON values, and hands nested
 * Bundles and arrays to the context. Values that neither side recognizes are left out of the
 * result instead of failing the conversion, but a JSON root that is not an object throws
 * JsonParseException.
 */
package app.download;

import static app.activity.CommonUtils.buildAppendFourStrings;
import static app.activity.CommonUtils.buildThreeStrings;
import static app.map.util.MapUtils.logInfo;
import static app.network2.RequestUtils.isJsonNullOrEmpty;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements the raw Gson interfaces, so serialize receives a plain Object and casts it to Bundle
 * itself.
 */
public final class BundleTypeAdapter implements JsonSerializer, JsonDeserializer {
    /**
     * Matches an optional sign followed only by digits, with possessive quantifiers. "-42"
     * matches, while "4.2" and "1e3" do not, which separates whole numbers from fractional or
     * exponent forms.
     */
    public static final Pattern NUMBER_PATTERN = Pattern.compile("^[+-]?+\\d++$");

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context) {
        // A null input, or one that isJsonNullOrEmpty reports as empty, yields a null Bundle
        // instead of an exception.
        if (isJsonNullOrEmpty(json) || json == null) {
            return null;
        }
        if (json.isJsonObject()) {
            var jsonObject = json.getAsJsonObject();
            var entrySet = jsonObject.entrySet();
            var bundle = new Bundle(entrySet.size());
            Matcher numberMatcher = null;
            // This label lets the array scan below abandon the whole entry with continue entries,
            // and a key abandoned that way is simply absent from the Bundle.
            entries:
            for (var entry : entrySet) {
                var key = entry.getKey();
                var value = entry.getValue();
                // Null or empty values are stored as a null String so that the key still exists in
                // the Bundle.
                if (isJsonNullOrEmpty(value)) {
                    bundle.putString(key, null);
                    continue;
                }
                if (value.isJsonPrimitive()) {
                    var jsonPrimitive = value.getAsJsonPrimitive();
                    if (jsonPrimitive.isBoolean()) {
                        bundle.putBoolean(key, jsonPrimitive.getAsBoolean());
                        continue;
                    }
                    var stringValue = jsonPrimitive.getAsString();
                    // Whole numbers are stored as long and anything with a fraction or exponent as
                    // double: 42 goes through putLong and 42.5 through putDouble.
                    if (jsonPrimitive.isNumber()) {
                        // The matcher is created on the first numeric value and only reset for
                        // later ones, because reset returns the same matcher and never null.
                        if (numberMatcher == null || (numberMatcher = numberMatcher.reset(stringValue)) == null) {
                            numberMatcher = NUMBER_PATTERN.matcher(stringValue);
                        }
                        if (numberMatcher.find()) {
                            bundle.putLong(key, jsonPrimitive.getAsLong());
                            continue;
                        }
                        bundle.putDouble(key, jsonPrimitive.getAsDouble());
                        continue;
                    }
                    // A primitive that is neither boolean nor number is a JSON string and is
                    // stored unchanged.
                    bundle.putString(key, stringValue);
                    continue;
                }
                if (value.isJsonArray()) {
                    var jsonArray = value.getAsJsonArray();
                    // The kind stays UNDEFINED until the first non-null element sets it, and every
                    // later element must agree with it or widen it.
                    var kind = JsonValueKind.UNDEFINED;
                    int length = jsonArray.size();
                    // Find the common element kind; arrays with mixed or nested elements are skipped
                    for (int i = 0; i < length; i++) {
                        JsonElement element;
                        // Null or empty elements are ignored during the scan and become default
                        // values when the typed array is filled.
                        if (!isJsonNullOrEmpty(element = jsonArray.get(i))) {
                            if (element.isJsonPrimitive()) {
                                // A primitive after an object element makes the array mixed, so
                                // the key is dropped.
                                if (kind == JsonValueKind.OBJECT) {
                                    continue entries;
                                }
                                var jsonPrimitive = element.getAsJsonPrimitive();
                                if (jsonPrimitive.isString()) {
                                    if (kind == JsonValueKind.UNDEFINED) {
                                        kind = JsonValueKind.STRING;
                                        continue;
                                    }
                                    if (kind == JsonValueKind.STRING) {
                                        continue;
                                    }
                                    continue entries;
                                }
                                if (jsonPrimitive.isBoolean()) {
                                    if (kind == JsonValueKind.UNDEFINED) {
                                        kind = JsonValueKind.BOOLEAN;
                                        continue;
                                    }
                                    if (kind == JsonValueKind.BOOLEAN) {
                                        continue;
                                    }
                                    continue entries;
                                }
                                if (jsonPrimitive.isNumber()) {
                                    var stringValue = jsonPrimitive.getAsString();
                                    // Integer-looking elements that are non-zero and longer than
                                    // 16 characters mark LONG, and all others mark NUMBER. Both
                                    // end up in a long[], but only NUMBER can later widen to
                                    // DOUBLE: [1, 2.5] becomes double[]{1.0, 2.5}, while
                                    // [12345678901234567, 0.5] drops the key.
                                    if (NUMBER_PATTERN.matcher(stringValue).find()) {
                                        if (jsonPrimitive.getAsLong() != 0 && stringValue.length() > 16) {
                                            if (kind == JsonValueKind.UNDEFINED) {
                                                kind = JsonValueKind.LONG;
                                                continue;
                                            }
                                            if (kind == JsonValueKind.LONG || kind == JsonValueKind.NUMBER) {
                                                continue;
                                            }
                                            continue entries;
                                        }
                                        if (kind == JsonValueKind.UNDEFINED) {
                                            kind = JsonValueKind.NUMBER;
                                            continue;
                                        }
                                        // A short integer after a fraction keeps the DOUBLE kind,
                                        // so [2.5, 3] becomes double[]{2.5, 3.0}.
                                        if (kind == JsonValueKind.NUMBER || kind == JsonValueKind.LONG || kind == JsonValueKind.DOUBLE) {
                                            continue;
                                        }
                                        continue entries;
                                    }
                                    // A fraction or exponent element switches NUMBER to DOUBLE and
                                    // drops the key when the kind is LONG, STRING, BOOLEAN or
                                    // OBJECT.
                                    if (kind == JsonValueKind.UNDEFINED) {
                                        kind = JsonValueKind.DOUBLE;
                                        continue;
                                    }
                                    if (kind == JsonValueKind.DOUBLE || kind == JsonValueKind.NUMBER) {
                                        kind = JsonValueKind.DOUBLE;
                                        continue;
                                    }
                                    continue entries;
                                }
                                // A primitive that is not a string, boolean or number is logged,
                                // and the key is dropped.
                                logInfo("unknown json array element type: " + value.getClass().getName());
                                continue entries;
                            }
                            // Nested arrays have no Bundle array form, so the whole key is
                            // dropped.
                            if (element.isJsonArray()) {
                                continue entries;
                            }
                            if (element.isJsonObject()) {
                                if (kind == JsonValueKind.UNDEFINED) {
                                    kind = JsonValueKind.OBJECT;
                                    continue;
                                }
                                if (kind == JsonValueKind.OBJECT) {
                                    continue;
                                }
                                continue entries;
                            }
                        }
                    }
                    // Empty arrays, all-null arrays and arrays of objects become a Bundle[]. Each
                    // object is deserialized through the context with the same type and null slots
                    // stay null, so [] yields an empty Bundle[] and not a typed primitive array.
                    if (length == 0 || kind == JsonValueKind.UNDEFINED || kind == JsonValueKind.OBJECT) {
                        Bundle[] bundleArray = new Bundle[length];
                        for (int i = 0; i < length; i++) {
                            JsonElement element;
                            bundleArray[i] = (element = jsonArray.get(i)) != null && !isJsonNullOrEmpty(element) ? context.deserialize(element, typeOfT) : null;
                        }
                        bundle.putParcelableArray(key, bundleArray);
                        continue;
                    }
                    if (kind == JsonValueKind.BOOLEAN) {
                        boolean[] booleanArray = new boolean[length];
                        for (int i = 0; i < length; i++) {
                            JsonElement element;
                            // Null slots become false.
                            booleanArray[i] = !isJsonNullOrEmpty((element = jsonArray.get(i))) && element.getAsBoolean();
                        }
                        bundle.putBooleanArray(key, booleanArray);
                        continue;
                    }
                    if (kind == JsonValueKind.DOUBLE) {
                        double[] doubleArray = new double[length];
                        for (int i = 0; i < length; i++) {
                            JsonElement element = jsonArray.get(i);
                            if (isJsonNullOrEmpty(element)) {
                                element = null;
                            }
                            // Null slots become 0.0.
                            doubleArray[i] = element != null ? element.getAsDouble() : 0.0d;
                        }
                        bundle.putDoubleArray(key, doubleArray);
                        continue;
                    }
                    // LONG and NUMBER both fill a long[], and null slots become 0.
                    if (kind == JsonValueKind.LONG || kind == JsonValueKind.NUMBER) {
                        long[] longArray = new long[length];
                        for (int i = 0; i < length; i++) {
                            JsonElement element = jsonArray.get(i);
                            if (isJsonNullOrEmpty(element)) {
                                element = null;
                            }
                            longArray[i] = element != null ? element.getAsLong() : 0L;
                        }
                        bundle.putLongArray(key, longArray);
                        continue;
                    }
                    // Only the STRING kind reaches this point, and null slots stay null.
                    String[] stringArray = new String[length];
                    for (int i = 0; i < length; i++) {
                        JsonElement element = jsonArray.get(i);
                        if (isJsonNullOrEmpty(element)) {
                            element = null;
                        }
                        stringArray[i] = element != null ? element.getAsString() : null;
                    }
                    bundle.putStringArray(key, stringArray);
                    continue;
                }
                // A nested object becomes a child Bundle, deserialized through the context with
                // the same type.
                if (value.isJsonObject()) {
                    bundle.putBundle(key, context.deserialize(value, typeOfT));
                    continue;
                }
                // Any other element type is logged and left out of the Bundle.
                logInfo("unknown json element type: " + value.getClass().getName());
            }
            return bundle;
        }
        // A non-object root has no keys to store values under, so primitives and arrays are
        // rejected with the offending JSON in the message.
        if (json.isJsonPrimitive()) {
            throw new JsonParseException(buildThreeStrings("can not convert json primitive `",
                    json.getAsString(), "` to Bundle"));
        }
        if (json.isJsonArray()) {
            throw new JsonParseException(buildThreeStrings("can not convert json array `",
                    json.toString(), "` to Bundle"));
        }
        throw new JsonParseException(buildAppendFourStrings(
                "unknown json element type: ",
                json.getClass().getName(),
                ": `",
                json.getAsString(),
                "`").toString());
    }

    @Override
    public final JsonElement serialize(Object source, Type typeOfSrc,
                                       JsonSerializationContext context) {
        // The cast comes before the null check. A null source passes the cast and becomes
        // JsonNull, while a non-Bundle source throws ClassCastException.
        BaseBundle src = (Bundle) source;
        if (src == null) {
            return JsonNull.INSTANCE;
        }
        var json = new JsonObject();
        for (String key : src.keySet()) {
            if (key == null)
                continue;
            var value = src.get(key);
            // Null values are written as explicit JSON null, which deserialize reads back as a
            // null String.
            if (value == null) {
                json.add(key, JsonNull.INSTANCE);
                continue;
            }
            if (value instanceof Boolean) {
                json.addProperty(key, (Boolean) value);
                continue;
            }
            // deserialize brings whole numbers back as long and other numbers as double, so an int
            // 7 round-trips as long 7.
            if (value instanceof Number) {
                json.addProperty(key, (Number) value);
                continue;
            }
            // Gson stores a Character as a one-character string, so it comes back as a String.
            if (value instanceof Character) {
                json.addProperty(key, (Character) value);
                continue;
            }
            if (value instanceof String) {
                json.addProperty(key, (String) value);
                continue;
            }
            // Other CharSequence types are flattened to text with toString.
            if (value instanceof CharSequence) {
                json.addProperty(key, value.toString());
                continue;
            }
            // A nested Bundle is serialized through the context with the same source type.
            if (value instanceof Bundle) {
                json.add(key, context.serialize(value, typeOfSrc));
                continue;
            }
            // Primitive arrays are serialized by the context with their exact array class.
            if (value instanceof boolean[]) {
                json.add(key, context.serialize(value, boolean[].class));
                continue;
            }
            if (value instanceof byte[]) {
                json.add(key, context.serialize(value, byte[].class));
                continue;
            }
            if (value instanceof char[]) {
                json.add(key, context.serialize(value, char[].class));
                continue;
            }
            if (value instanceof double[]) {
                json.add(key, context.serialize(value, double[].class));
                continue;
            }
            if (value instanceof float[]) {
                json.add(key, context.serialize(value, float[].class));
                continue;
            }
            if (value instanceof int[]) {
                json.add(key, context.serialize(value, int[].class));
                continue;
            }
            if (value instanceof long[]) {
                json.add(key, context.serialize(value, long[].class));
                continue;
            }
            if (value instanceof short[]) {
                json.add(key, context.serialize(value, short[].class));
                continue;
            }
            // String[] is tested before CharSequence[] because array covariance makes a String[]
            // also match CharSequence[]; testing it first serializes it with its own class.
            if (value instanceof String[]) {
                json.add(key, context.serialize(value, String[].class));
                continue;
            }
            if (value instanceof CharSequence[]) {
                json.add(key, context.serialize(value, CharSequence[].class));
                continue;
            }
            // A Parcelable array is written only if every element is a Bundle, so any other
            // element, including null, leaves the key out. An empty array gives an empty JSON
            // array.
            if (value instanceof Parcelable[]) {
                var jsonArray = new JsonArray();
                for (var element : (Parcelable[]) value) {
                    if (element instanceof Bundle) {
                        jsonArray.add(context.serialize(element, typeOfSrc));
                        continue;
                    }
                    jsonArray = null;
                    break;
                }
                if (jsonArray != null) {
                    json.add(key, jsonArray);
                }
                continue;
            }
            if (value instanceof List) {
                var jsonArray = new JsonArray();
                var listValue = (List<?>) value;
                int size = listValue.size();
                for (int i = 0; i < size; i++) {
                    // Each list element is serialized through the context by its runtime type.
                    jsonArray.add(context.serialize(listValue.get(i)));
                }
                json.add(key, jsonArray);
                continue;
            }
            // A SparseArray becomes an object keyed by its decimal int keys, so key 5 is written
            // as "5". It is kept only if every value is null or a Bundle, and otherwise the key is
            // left out.
            if (value instanceof SparseArray) {
                var jsonObject = new JsonObject();
                var sparseArray = (SparseArray<?>) value;
                int size = sparseArray.size();
                for (int i = 0; i < size; i++) {
                    int sparseKey = sparseArray.keyAt(i);
                    var sparseValue = sparseArray.get(sparseKey);
                    if (sparseValue == null) {
                        jsonObject.add(String.valueOf(sparseKey), JsonNull.INSTANCE);
                        continue;
                    }
                    if (sparseValue instanceof Bundle) {
                        jsonObject.add(String.valueOf(sparseKey), context.serialize(sparseValue, typeOfSrc));
                        continue;
                    }
                    jsonObject = null;
                    break;
                }
                if (jsonObject != null) {
                    json.add(key, jsonObject);
                }
            }
        }
        // Keys whose values matched no branch above are absent from the result, with no log entry.
        return json;
    }
}
