/*
 * Typed getters for Parcel, Bundle and Intent that pass the expected class to the platform call,
 * each fixed to one key and one model class. Alongside them are a line-break config builder, a
 * component-info flags value and a cast to OnBackInvokedCallback. Results come back as Object or
 * Object[], so each caller has to cast them to the model type.
 */
package app.compat2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.os.Bundle;
import android.os.Parcel;
import android.text.StaticLayout;
import android.window.OnBackInvokedCallback;

import app.download2.ParcelableState;
import app.download2.FlagResult;

import app.model2.Message2;
import app.model2.NoticeMessage;
import app.model2.OrderLocation;

public abstract class BundleCompat {

    public static Object readParcelableCompat(Parcel source, ClassLoader classLoader) {
        // The class argument restricts the read to ParcelableState; FlagResult below uses the same
        // pattern.
        return source.readParcelable(classLoader, ParcelableState.class);
    }

    public static Object[] getMessageParcelables(Bundle bundle) {
        // The "messages" key is read as a NoticeMessage array, while getMessageExtra reads a
        // single NoticeMessage under "message".
        return bundle.getParcelableArray("messages", NoticeMessage.class);
    }

    public static PackageManager.ComponentInfoFlags componentInfoFlags() {
        // The flag value is a fixed constant, so every call builds the same flags.
        return PackageManager.ComponentInfoFlags.of(8L);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static OnBackInvokedCallback asBackInvokedCallback(Object callback) {
        // The cast throws ClassCastException when the object does not implement
        // OnBackInvokedCallback.
        return (OnBackInvokedCallback) callback;
    }

    public static Object getMessageExtra(Intent intent) {
        return intent.getParcelableExtra("message", NoticeMessage.class);
    }

    public static Object getItemParcelable(Bundle bundle) {
        // Reads the "item" entry only as an OrderLocation.
        return bundle.getParcelable("item", OrderLocation.class);
    }

    public static Object readFlagResultParcelable(Parcel source, ClassLoader classLoader) {
        return source.readParcelable(classLoader, FlagResult.class);
    }

    public static void setLineBreakConfigCompat(StaticLayout.Builder builder, LineBreakConfig config) {
        builder.setLineBreakConfig(config);
    }

    public static Object[] getTagParcelables(Bundle bundle) {
        // The "tag" key holds Message2 values, which is a different class from the NoticeMessage
        // arrays above.
        return bundle.getParcelableArray("tag", Message2.class);
    }
}
