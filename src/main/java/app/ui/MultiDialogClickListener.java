/*
 * Serves as one dialog click handler for several screens. Four untyped arguments are stored and
 * cast in onClick according to the kind, so every kind needs specific types in specific slots, and
 * a mismatch throws ClassCastException on click. The kinds cover a skip upload for a document, an
 * image download, phone-sharing choices, two language pickers, a password reminder and opening a
 * link; any other kind forwards three strings to a ComposeLambda.
 */
package app.ui;

import activities.AccountConfirmActivity;
import activities.AdActivity;
import activities.AddPhoneActivity;
import activities.BaseActivity;
import activities.LoginActivity2;
import activities.MainActivity;

import android.app.LocaleManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.LocaleList;
import android.widget.CheckedTextView;
import android.widget.EditText;

import app.App;
import app.LocalizedApplication;
import app.model2.DocumentType;
import app.model2.PhoneListBase;
import app.sound.CountryItem;
import app.sound.FeatureFlags;
import app.tasks.ApiClient;
import app.res.ids.StringRes;
import app.ui.lambda.ComposeLambda;
import app.util2.AppHelpers;
import app.util2.ErrorReporter;
import util.PhoneEditTextExt;
import util.XSpinner;
import kotlin.collections.ArraysKt;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import app.AppState;

public final class MultiDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    /**
     * The four slots carry whatever the kind's branch expects; their types and order are fixed
     * only by the casts in onClick.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public MultiDialogClickListener(Object arg0, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.first = arg0;
        this.second = arg1;
        this.third = arg2;
        this.fourth = arg3;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        // Scratch holder reused for the document's tag in kind 0 and for a checked view's tag in
        // kind 4.
        Object arg0 = null;

        switch (kind) {
            case 0: {
                final DocumentType doc = (DocumentType) first;
                final AccountConfirmActivity activity = (AccountConfirmActivity) second;
                final Map docs = (Map) third;
                final RequestState res = (RequestState) fourth;
                // A document without a tag does nothing.
                if ((arg0 = doc.getTag()) != null) {
                    // The static skip item is reused across clicks: its fields are overwritten
                    // from the current document, while the server time is taken only when the item
                    // is first created.
                    CountryItem skipItem = AccountConfirmActivity.cachedSkipItem;
                    if (skipItem != null) {
                        skipItem.name = (String) arg0;
                        skipItem.icon = CountryItem.emptyDrawable;
                        skipItem.subtitle = "skip";
                        skipItem.flag = null;
                        skipItem.paddingX = doc.getMinMegapixels();
                        skipItem.paddingY = doc.getMaxMegapixels();
                        skipItem.gravity = doc.getFlags();
                    } else {
                        skipItem = new CountryItem((String) arg0, CountryItem.emptyDrawable, "skip",
                                AppHelpers.getServerTimeSeconds(), null, doc.getMinMegapixels(), doc.getMaxMegapixels(), doc.getFlags(), 256);
                        AccountConfirmActivity.cachedSkipItem = skipItem;
                    }
                    // The upload mode follows whether the request state was cancelled.
                    activity.completeUpload(skipItem, docs,
                            res.cancelled ? AccountConfirmActivity.cancelledMode : AccountConfirmActivity.defaultMode);
                }
                return;
            }
            case 1: {
                final AdActivity activity = (AdActivity) first;
                final String imagePath = (String) second;
                final String imageUrl = (String) third;
                final String imageId = (String) fourth;
                // The image id is marked pending before the progress dialog appears and the
                // download starts, with the last download argument set to true.
                activity.getPendingImages().add(imageId);
                activity.showProgressDefault(StringRes.DownloadingImage);
                activity.downloadImage(imagePath, imageUrl, imageId, true);
                break;
            }
            case 2: {
                final AddPhoneActivity activity = (AddPhoneActivity) first;
                final int[] ids = (int[]) second;
                final boolean[] checkers = (boolean[]) third;
                final String phone = (String) fourth;

                // ids and checkers are parallel arrays, so the index advances for every id,
                // matched or not. Example: ids [SbpPhoneCheckbox, DialogShowPhoneToClientCheckbox]
                // with checkers [true, false] submits the phone under "sbp" and turns showing the
                // phone to clients off.
                int index = 0;
                for (final int id2 : ids) {
                    if (id2 == StringRes.SbpPhoneCheckbox) {
                        if (checkers[index]) {
                            // Each checked bank box sends its own request through a new ApiClient.
                            new ApiClient(activity, PhoneListBase.class).submit(phone, null, "sbp");
                        }
                    } else if (id2 == StringRes.SberbankPhoneCheckbox) {
                        if (checkers[index]) {
                            new ApiClient(activity, PhoneListBase.class).submit(phone, null, "sbol");
                        }
                    } else if (id2 == StringRes.DialogShowPhoneToClientCheckbox) {
                        AppState.setShowPhoneToClient(activity, checkers[index]);
                    }
                    index++;
                }
                // The activity finishes right after the requests are sent, without waiting for
                // their results.
                activity.finish();
                break;
            }
            case 3: {
                final ArrayList<Pair<Integer, String>> selectedLanguages = (ArrayList<Pair<Integer, String>>) first;
                final ChoiceClickListener listener = (ChoiceClickListener) second;
                final BaseActivity activity = (BaseActivity) third;
                final String selectedLanguage = (String) fourth;

                // The choice listener's selectedIndex must be a valid index into the language
                // list.
                final Pair<Integer, String> selected = selectedLanguages.get(listener.selectedIndex);
                // The system-default path runs only when the feature flag is on and the selected
                // entry's string id is the system-default one; otherwise the chosen code is
                // applied directly.
                if (FeatureFlags.localeManagerSupported
                        && selected.getFirst().intValue() == StringRes.DefaultLanguageInTheSystemFmt) {
                    final Context context = activity.getAppContext();
                    App app = null;
                    if (context instanceof App) {
                        app = (App) context;
                    }
                    if (app != null) {
                        try {
                            final LocaleManager localeManager = (LocaleManager) app
                                    .getSystemService(Context.LOCALE_SERVICE);
                            if (localeManager != null) {
                                // An empty LocaleList clears the app-specific locales so the
                                // system language applies; the stored locale prefs are cleared
                                // with it.
                                localeManager.setApplicationLocales(LocaleList.getEmptyLocaleList());
                                app.clearLocalePrefs();
                            }
                        } catch (Throwable t) {
                            // A failure here is reported, and the services are still stopped and
                            // the saved locale reapplied.
                            ErrorReporter.report(t);
                        }

                        AppState.stopServices(app);
                        LocalizedApplication.shareOptions = null;

                        app.applyLocale(LocalizedApplication.savedLocale);
                    }
                    // Runs even when the context is not the App.
                    activity.scheduleUpdate();
                    activity.languageRestarting = false;
                } else {
                    activity.applyLanguage(selected.getSecond(), selectedLanguage);
                }
                break;
            }
            case 4: {
                final BaseActivity activity = (BaseActivity) first;
                final String currentFinal = (String) second;
                final ArrayList<CheckedTextView> tvs = (ArrayList<CheckedTextView>) third;
                final String[] langs = (String[]) fourth;

                // Starts from the current language, or "en" when there is none. Only the first
                // checked view counts, and its tag replaces the code only if it is a String listed
                // in langs. Example: current null and a checked tag "de" in langs gives "de"; a
                // tag missing from langs leaves "en".
                String code = currentFinal == null ? "en" : currentFinal;
                for (final CheckedTextView tv : tvs) {
                    if (tv.isChecked()) {
                        final Object tag = tv.getTag();
                        if (tag instanceof String) {
                            arg0 = tag;
                        }
                        if (arg0 != null) {
                            if (ArraysKt.contains(langs, ((String) arg0))) {
                                code = (String) arg0;
                            }
                        }
                        // The loop stops at the first checked view even when its tag was rejected.
                        break;
                    }
                }
                activity.applyLanguage(code, currentFinal);
                break;
            }
            case 5: {
                final LoginActivity2 activity = (LoginActivity2) first;
                final PhoneEditTextExt phone = (PhoneEditTextExt) second;
                final EditText pass = (EditText) third;
                final XSpinner countries = (XSpinner) fourth;
                activity.onRemindPasswordConfirmed(phone, pass, countries);
                break;
            }
            case 6:
                final MainActivity main = (MainActivity) first;
                final MainPagerAdapter marginsLayer = (MainPagerAdapter) second;
                final String packageName = (String) third;
                final String deepLink = (String) fourth;
                // When the link cannot be opened, the fallback gets the same adapter and package,
                // plus this app's own package name.
                if (!main.tryOpenLink(marginsLayer, packageName, deepLink)) {
                    main.openFallback(marginsLayer, packageName, main.getPackageName());
                }
                break;
            // Any kind above 6 lands here and expects a ComposeLambda and three strings.
            default:
                ((ComposeLambda) first).invoke((String) second, (String) third, (String) fourth);
                break;

        }
    }
}
