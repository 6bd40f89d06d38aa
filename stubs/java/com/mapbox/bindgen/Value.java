// Stand-in for Mapbox's bindgen Value (a JSON-like value holder): only the members the app's code calls.
package com.mapbox.bindgen;

public class Value {
    private final Object contents;

    public Value(Object contents) {
        this.contents = contents;
    }

    public Object getContents() {
        return contents;
    }

    public static Value nullValue() {
        return new Value(null);
    }

    /** The JSON text of this value (the reverse of fromJson). */
    public String toJson() {
        return new com.google.gson.Gson().toJson(toJsonElement(contents));
    }

    private static com.google.gson.JsonElement toJsonElement(Object c) {
        if (c instanceof Value) return toJsonElement(((Value) c).contents);
        if (c == null) return com.google.gson.JsonNull.INSTANCE;
        if (c instanceof Boolean) return new com.google.gson.JsonPrimitive((Boolean) c);
        if (c instanceof Number) return new com.google.gson.JsonPrimitive((Number) c);
        if (c instanceof java.util.List) {
            com.google.gson.JsonArray array = new com.google.gson.JsonArray();
            for (Object item : (java.util.List<?>) c) array.add(toJsonElement(item));
            return array;
        }
        if (c instanceof java.util.Map) {
            com.google.gson.JsonObject object = new com.google.gson.JsonObject();
            for (java.util.Map.Entry<?, ?> entry : ((java.util.Map<?, ?>) c).entrySet()) {
                object.add(String.valueOf(entry.getKey()), toJsonElement(entry.getValue()));
            }
            return object;
        }
        return new com.google.gson.JsonPrimitive(String.valueOf(c));
    }

    public static com.mapbox.bindgen.Expected<String, Value> fromJson(String json) {
        try {
            return ExpectedFactory.createValue(new Value(toContents(new com.google.gson.JsonParser().parse(json))));
        } catch (RuntimeException e) {
            return ExpectedFactory.createError(String.valueOf(e.getMessage()));
        }
    }

    private static Object toContents(com.google.gson.JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonArray()) {
            java.util.List<Value> list = new java.util.ArrayList<>();
            for (com.google.gson.JsonElement item : e.getAsJsonArray()) list.add(new Value(toContents(item)));
            return list;
        }
        if (e.isJsonObject()) {
            java.util.HashMap<String, Value> map = new java.util.HashMap<>();
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> entry : e.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), new Value(toContents(entry.getValue())));
            }
            return map;
        }
        com.google.gson.JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) return p.getAsDouble();
        return p.getAsString();
    }

    @Override
    public String toString() {
        return String.valueOf(contents);
    }
}
