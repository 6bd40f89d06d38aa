/*
 * Records the outcome of EmojiCompat initialization in LocalizedApplication.initialized: true on
 * success, and false after reporting the error on failure.
 */
package app.sound;

import androidx.emoji2.text.EmojiCompat;

import app.LocalizedApplication;
import app.util2.ErrorReporter;

public final class EmojiInitCallback extends EmojiCompat.InitCallback {

    @Override
    public final void onInitialized() {
        LocalizedApplication.initialized = true;
    }

    @Override
    public final void onFailed(Throwable t) {
        ErrorReporter.report(t);
        LocalizedApplication.initialized = false;
    }
}
