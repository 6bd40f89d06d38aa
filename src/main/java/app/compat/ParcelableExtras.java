/*
 * Typed lookups of parcelable extras, each reading one fixed key from a Bundle or an Intent and
 * asking the platform for a value of one given class. Several keys are shared between getters with
 * different classes, such as "item" and "from", so a caller must pick the getter whose class
 * matches what the sender stored. A missing key or a value of another type yields null rather than
 * an exception. Some keys have a getter for each source, Intent and Bundle.
 */
package app.compat;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import ads.AdItem;
import app.model2.AuthSession;
import app.model2.Dialog2;
import app.model2.Driver;
import app.model2.Fare;
import app.model2.Filter;
import app.model2.Product;
import app.model2.Questionnaire;
import app.model2.Selection2;
import app.model2.ShareResponse;
import app.sound.CountryFlag;
import app.ui.Tags;

import java.util.ArrayList;

public abstract class ParcelableExtras {

    public static Object getFromOrigin(Bundle extras) {
        // Reads the same "from" key as getFromSender but expects Questionnaire, so a CountryFlag
        // stored there comes back as null here.
        return extras.getParcelable("from", Questionnaire.class);
    }

    public static Object getRoomExtra(Intent intent) {
        return intent.getParcelableExtra("room", Dialog2.class);
    }

    public static Object getRoom(Bundle extras) {
        return extras.getParcelable("room", Dialog2.class);
    }

    public static Object getPassengerReview(Bundle extras) {
        return extras.getParcelable("passenger_review", Filter.class);
    }

    public static Object getItemExtra(Intent intent) {
        // Intent counterpart of getItem; both read "item" as AdItem.
        return intent.getParcelableExtra("item", AdItem.class);
    }

    public static Object getItem(Bundle extras) {
        return extras.getParcelable("item", AdItem.class);
    }

    /**
     * Reads "areas" as an ArrayList; a value put as an array is readable only through
     * getAreasArray, and this getter returns null for it.
     */
    public static ArrayList getAreas(Bundle extras) {
        return extras.getParcelableArrayList("areas", Selection2.class);
    }

    public static Object[] getHelpExtras(Intent intent) {
        // Passing Parcelable.class accepts elements of any parcelable type, so callers must check
        // and cast each element themselves.
        return intent.getParcelableArrayExtra("help", Parcelable.class);
    }

    public static Object[] getDataArray(Bundle extras) {
        return extras.getParcelableArray("data", AuthSession.class);
    }

    public static Object getCategoryExtra(Intent intent) {
        return intent.getParcelableExtra("category", Product.class);
    }

    public static Object getCategory(Bundle extras) {
        return extras.getParcelable("category", Product.class);
    }

    public static Object[] getMessagesExtras(Intent intent) {
        return intent.getParcelableArrayExtra("messages", Parcelable.class);
    }

    public static Object[] getAreasArray(Bundle extras) {
        return extras.getParcelableArray("areas", Selection2.class);
    }

    public static Object getLaunchComponent(Intent intent) {
        return intent.getParcelableExtra("launch", ComponentName.class);
    }

    public static Object getItemInfo(Bundle extras) {
        // Reads "item" as Fare; the same key is read as AdItem, ShareResponse and plain Parcelable
        // elsewhere in this class, so only the getter matching the stored type returns non-null.
        return extras.getParcelable("item", Fare.class);
    }

    public static Object[] getHelpArray(Bundle extras) {
        return extras.getParcelableArray("help", Parcelable.class);
    }

    public static Object getItemParcelable(Intent intent) {
        // Accepts any parcelable under "item", which suits callers that do not know which of the
        // typed item classes was stored.
        return intent.getParcelableExtra("item", Parcelable.class);
    }

    public static Object getFromSender(Bundle extras) {
        return extras.getParcelable("from", CountryFlag.class);
    }

    public static Object getLaunchUri(Intent intent) {
        // Expects a Uri under "launch_uri", a key distinct from the ComponentName read under
        // "launch".
        return intent.getParcelableExtra("launch_uri", Uri.class);
    }

    public static Object getTags(Bundle extras) {
        return extras.getParcelable("tags", Tags.class);
    }

    public static Object getItemInfoExtra(Intent intent) {
        return intent.getParcelableExtra("item", Fare.class);
    }

    /**
     * "tags2" is a separate key from "tags", although both hold Tags.
     */
    public static Object getTags2(Bundle extras) {
        return extras.getParcelable("tags2", Tags.class);
    }

    public static Object getMine(Intent intent) {
        // Returns null when the intent has no "mine" extra or holds something other than a Driver
        // there.
        return intent.getParcelableExtra("mine", Driver.class);
    }

    public static Object getItemTag(Bundle extras) {
        return extras.getParcelable("item", ShareResponse.class);
    }

    public static Object getPassengerReviewExtra(Intent intent) {
        return intent.getParcelableExtra("passenger_review", Filter.class);
    }
}
