package androidx.compose.runtime;

/**
 * Stand-in for Jetpack Compose's Composer (runtime): the members that the app's composables call
 * under their readable names. ComposerImpl holds the bookkeeping and the shortened names.
 */
public interface Composer {
    /** The value a slot holds before anything was remembered in it. */
    Object Empty = Companion.a;

    final class Companion {
        public static final Object a = new Object() {
            @Override
            public String toString() {
                return "Empty";
            }
        };

        private Companion() {
        }

        public static Object getEmpty() {
            return a;
        }
    }

    boolean shouldExecute(boolean parametersChanged, int flags);

    Composer startRestartGroup(int key);

    ScopeUpdateScope endRestartGroup();

    void skipToGroupEnd();

    Object rememberedValue();

    void updateRememberedValue(Object value);

    boolean changed(Object value);

    boolean changedInstance(Object value);

    <T> T consume(CompositionLocal<T> local);
}
