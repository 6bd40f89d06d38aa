// Stand-in for an AndroidX DataStore (the sound settings' store): it keeps its source and the scope its writes run in.
package store;

import kotlinx.coroutines.CoroutineScope;

public class SoundStore {
    public final StoreSource source;
    public final CoroutineScope scope;

    public SoundStore(StoreSource source, CoroutineScope scope) {
        this.source = source;
        this.scope = scope;
    }
}
