package androidx.compose.runtime.collection;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ScopeMap (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class ScopeMap {
    private final java.util.Map<Object, java.util.Set<Object>> map = new java.util.HashMap<>();

    /** Whether a value has any scope. */
    public boolean c(Object key) {
        return map.containsKey(key);
    }

    /** Removes one scope of a value. */
    public static void c(ScopeMap scopes, Object key, Object scope) {
        java.util.Set<Object> set = scopes.map.get(key);
        if (set != null && set.remove(scope) && set.isEmpty()) {
            scopes.map.remove(key);
        }
    }

    /** Removes a value with all its scopes. */
    public static void d(ScopeMap scopes, Object key) {
        scopes.map.remove(key);
    }
}
