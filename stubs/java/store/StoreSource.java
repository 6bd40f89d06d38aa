// Stand-in for AndroidX DataStore's file source (the context whose files hold the store, and the store's name).
package store;

import android.content.Context;

public class StoreSource {
    public final Context context;
    public final String name;

    public StoreSource(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}
