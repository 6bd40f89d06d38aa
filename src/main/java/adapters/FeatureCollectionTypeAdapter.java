/*
 * Gson adapter that stores a GeoJSON FeatureCollection as a single JSON string value instead of as
 * nested JSON, parsing that string on read and emitting the collection's own JSON text on write.
 */
package adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.mapbox.geojson.FeatureCollection;

import java.io.IOException;

public final class FeatureCollectionTypeAdapter extends TypeAdapter {

    public FeatureCollectionTypeAdapter() {
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        FeatureCollection result;
        if (reader.peek() != JsonToken.NULL) {
            // The collection must arrive as a string token, because nextString fails on an object
            // or array token.
            String json = reader.nextString();
            result = FeatureCollection.fromJson(json);
        } else {
            result = null;
        }

        return result;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        FeatureCollection collection = (FeatureCollection) value;
        // writer.value(null) writes a JSON null, which read turns back into a null collection.
        writer.value(collection != null ? collection.toJson() : null);
    }
}
