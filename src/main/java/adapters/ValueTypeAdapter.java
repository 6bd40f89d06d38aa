/*
 * Gson adapter that keeps a style Value as a JSON string. Read parses the string with
 * Value.fromJson and returns what MapUtils.unwrapExpression makes of it, write emits the
 * ExpressionValue's JSON text, and JSON null maps to Java null in both directions.
 */
package adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.Value;
import com.mapbox.maps.MapboxStyleException;

import app.map.util.MapUtils;
import expression.ExpressionValue;

import java.io.IOException;

public final class ValueTypeAdapter extends TypeAdapter {

    public ValueTypeAdapter() {
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() != JsonToken.NULL) {
            String json = reader.nextString();
            Value value = null;
            Expected expected = Value.fromJson(json);
            if (expected != null) {
                String error = (String) expected.getError();
                // A parse error is raised as a MapboxStyleException that carries the error text,
                // so no partial value is returned.
                if (error != null) {
                    throw new MapboxStyleException(error);
                }

                value = (Value) expected.getValue();
                if (value != null) {
                    return MapUtils.unwrapExpression(value);
                }
            }

            // Reached when fromJson returns null, or when it yields neither an error nor a value.
            throw new MapboxStyleException("Plugin is not added to Style yet.");
        } else {
            return null;
        }
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        ExpressionValue expressionValue = (ExpressionValue) value;
        // A null value is written as JSON null, which read returns as null.
        writer.value(expressionValue != null ? expressionValue.toJson() : null);
    }

}
