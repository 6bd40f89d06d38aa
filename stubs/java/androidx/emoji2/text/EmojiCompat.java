// Stands in for androidx.emoji2.text.EmojiCompat (emoji2, an AAR): the platform font of this host draws emoji, so
// processing leaves the text as it is.
package androidx.emoji2.text;

public final class EmojiCompat {
    private static final EmojiCompat INSTANCE = new EmojiCompat();

    public abstract static class InitCallback {
        public void onInitialized() {
        }

        public void onFailed(Throwable throwable) {
        }
    }

    private EmojiCompat() {
    }

    public static EmojiCompat get() {
        return INSTANCE;
    }

    /** The font is ready from the start here, so a callback hears it at once. */
    public void registerInitCallback(InitCallback callback) {
        callback.onInitialized();
    }

    public CharSequence process(CharSequence text) {
        return text;
    }
}
