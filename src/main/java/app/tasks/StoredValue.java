package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One value of the given type kept in the "stored_values" preferences (the track pipe keeps there the
 * token whose track it dropped on a token change).
 */
public final class StoredValue {
    public final Context context;
    public final Class type;

    public StoredValue(Context context, Class type) {
        this.context = context;
        this.type = type;
    }

    public final void put(String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("stored_values", Context.MODE_PRIVATE).edit();
        editor.putString(key, (String) type.cast(value));
        editor.apply();
    }
}
