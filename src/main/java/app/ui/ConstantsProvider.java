/*
 * One Function0 that builds a different value for each index: query objects, colors and
 * interpolation expressions, arrays of string ids for preference choices, language maps keyed by
 * resource id, the settings list and positions within it, profile menu items, and reflected SQLite
 * methods. The index is fixed at construction, so an instance always yields the same kind of
 * value. invoke builds a new object on every call and caches nothing itself; cases 20 to 22 only
 * read a list held by SoundOutputLabels.firstLazy. Indices outside 0 to 28 all reach the default
 * branch, which looks up a beginTransaction overload by reflection.
 */
package app.ui;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.graphics.Color;
import android.os.CancellationSignal;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import app.LocalizedApplication;
import app.network.AppUtils;
import app.navigation.SimpleNavigator;
import app.sound.ApiFactory;
import app.sound.ChannelPair;
import app.sound.FeatureFlags;
import app.model2.Filter;
import app.model2.ProfileItem;
import engine.QueryBuilder;
import app.tasks.SwitchFunction;
import expression.Expression;
import expression.LinearExpression;
import kotlin.Lazy;
import app.res.ids.DrawableResources;
import app.res.ids.StringRes;
import app.res.ids.ViewIds;
import kotlin.collections.CollectionsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ConstantsProvider implements Function0 {
    /**
     * Chooses the branch in invoke; values 0 to 28 have their own cases, and any other value,
     * negatives included, falls to the default branch.
     */
    public final int index;

    public ConstantsProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                // Cases 0 and 1 differ only in the name passed to QueryBuilder; finish is called
                // before build in both.
                QueryBuilder builder = new QueryBuilder("source_route_to");
                builder.finish();
                return builder.build();
            }
            case 1: {
                QueryBuilder builder = new QueryBuilder("source_route");
                builder.finish();
                return builder.build();
            }
            case 2:
                // Both colors are parsed from hex strings on each call and then converted by
                // ApiFactory.toColor.
                return ApiFactory.toColor(Color.parseColor("#1976D2"));
            case 3:
                return ApiFactory.toColor(Color.parseColor("#3F51B5"));
            case 4: {
                // Cases 4 to 8 share one shape: a SwitchFunction with a code (13, 14, 11, 15 or
                // 12) is run on a fresh interpolate expression, and only after that is the
                // expression built, so build sees whatever invoke added.
                SwitchFunction provider = new SwitchFunction(13);
                Expression expr = new LinearExpression("interpolate");
                provider.invoke(expr);
                return expr.build();
            }
            case 5: {
                SwitchFunction provider = new SwitchFunction(14);
                Expression expr = new LinearExpression("interpolate");
                provider.invoke(expr);
                return expr.build();
            }
            case 6: {
                SwitchFunction provider = new SwitchFunction(11);
                Expression expr = new LinearExpression("interpolate");
                provider.invoke(expr);
                return expr.build();
            }
            case 7: {
                SwitchFunction provider = new SwitchFunction(15);
                Expression expr = new LinearExpression("interpolate");
                provider.invoke(expr);
                return expr.build();
            }
            case 8: {
                SwitchFunction provider = new SwitchFunction(12);
                Expression expr = new LinearExpression("interpolate");
                provider.invoke(expr);
                return expr.build();
            }
            case 9: {
                return new Filter();
            }
            case 10: {
                SimpleNavigator nav = new SimpleNavigator(StringRes.notSelected, 0);
                // status is set to 4 after construction; the navigator is created with the
                // notSelected string.
                nav.status = 4;
                return nav;
            }
            case 11:
                // With byDayTimeEnabled on there are four choices starting with ByDayTime,
                // otherwise three starting with Automatically, so a given position names a
                // different choice depending on the flag.
                return FeatureFlags.byDayTimeEnabled
                    ? new int[]{StringRes.ByDayTime, StringRes.NightModePreference, StringRes.Day, StringRes.Night}
                    : new int[]{StringRes.Automatically, StringRes.Day, StringRes.Night};
            case 12:
                return new int[]{StringRes.SoundOutputRing, StringRes.Notifications, StringRes.SoundOutputAlarm, StringRes.SoundOutputMedia, StringRes.SoundOutputSystem};
            case 13:
                return new int[]{StringRes.UpdatePreferenceAlwaysAsk, StringRes.FromOurServer};
            case 14:
                return new int[]{StringRes.NavigationRotateMapSummary, StringRes.NavigationNorthSummary};
            case 15:
                // Index 0 is Disabled, 1 Mapbox and 2 OpenStreetMap, the same three ids
                // MapProviderAdapter tells apart when labelling rows.
                return new int[]{StringRes.Disabled, StringRes.Mapbox, StringRes.OpenStreetMap};
            case 16:
                return new int[]{StringRes.PriceMarkupFullSummary, StringRes.PriceMarkupIconSummary};
            case 17: {
                // Keys come from AppUtils.languageIndex and the map is presized to the language
                // count; SparseArray.append replaces an equal key, so if two codes give the same
                // index only the later one is kept.
                String[] langs = LocalizedApplication.supportedLanguages;
                int length = langs.length;
                SparseArray<String> langMap = new SparseArray<>(length);
                for (int i = 0; i < length; i++) {
                    String entry = langs[i];
                    langMap.append(AppUtils.languageIndex(entry), entry);
                }
                return langMap;
            }
            case 18: {
                String[] langs = LocalizedApplication.supportedLanguages;
                int length = langs.length;
                SparseArray<String> langCodeMap = new SparseArray<>(length);
                for (int i = 0; i < length; i++) {
                    String code = langs[i];
                    int id;
                    // Each hash case confirms the text with equals, so a code that shares a hash
                    // but differs in text still gets language_en. Every code outside the six
                    // listed maps to language_en as well, and since an equal key is replaced, a
                    // list holding en and then de would keep only de under that key.
                    switch (code.hashCode()) {
                        case 3345: id = code.equals("hy") ? StringRes.language_hy : StringRes.language_en; break;
                        case 3355: id = code.equals("id") ? StringRes.language_id : StringRes.language_en; break;
                        case 3414: id = code.equals("ka") ? StringRes.language_ka : StringRes.language_en; break;
                        case 3424: id = code.equals("kk") ? StringRes.language_kk : StringRes.language_en; break;
                        case 3651: id = code.equals("ru") ? StringRes.language_ru : StringRes.language_en; break;
                        case 3710: id = code.equals("tr") ? StringRes.language_tr : StringRes.language_en; break;
                        default: id = StringRes.language_en; break;
                    }
                    langCodeMap.append(id, code);
                }
                return langCodeMap;
            }
            case 19: {
                // Each row is a ChannelPair; AppFlagPreference rows carry a first value of 1 and a
                // third argument counting 0 to 7, plain entries carry 0, and (-1, 0) pairs with no
                // title sit between runs of entries.
                ArrayList<ChannelPair> items = new ArrayList<>();
                items.add(new ChannelPair(-1, 0));
                // The Language row exists only when more than one language is supported, so every
                // later row shifts by one with the language count.
                if (LocalizedApplication.supportedLanguages.length > 1) {
                    items.add(new ChannelPair(0, StringRes.Language));
                }
                items.add(new AppFlagPreference(1, StringRes.OrdersSound, 0));
                items.add(new AppFlagPreference(1, StringRes.OrdersWindows, 1));
                items.add(new AppFlagPreference(1, StringRes.Vibration, 2));
                items.add(new AppFlagPreference(1, StringRes.KeepScreenOn, 3));
                items.add(new ChannelPair(0, StringRes.DayNightMode));
                items.add(new ChannelPair(0, StringRes.TextSize));
                items.add(new ChannelPair(0, StringRes.PriceMarkupPreference));
                items.add(new ChannelPair(0, StringRes.OrdersAreas));
                items.add(new AppFlagPreference(1, StringRes.AreasMarkupsPreference, 4));
                items.add(new ChannelPair(-1, 0));
                items.add(new AppFlagPreference(1, StringRes.ShowPhoneToClientPreference, 5));
                items.add(new ChannelPair(-1, 0));
                items.add(new ChannelPair(0, StringRes.BuiltinNavigator));
                items.add(new ChannelPair(0, StringRes.Navigation));
                items.add(new ChannelPair(0, StringRes.ExternalNavigator));
                items.add(new AppFlagPreference(1, StringRes.MapTrafficSaving, 6));
                items.add(new ChannelPair(-1, 0));
                // The AppAnimations row is optional too; with the flag off, SoundOutput and every
                // row after it move up one place.
                if (FeatureFlags.animationsEnabled) {
                    items.add(new AppFlagPreference(1, StringRes.AppAnimations, 7));
                }
                items.add(new ChannelPair(0, StringRes.SoundOutput));
                items.add(new ChannelPair(0, StringRes.UpdatePreference));
                items.add(new ChannelPair(-1, 0));
                items.add(new ChannelPair(0, StringRes.PublicOfferPreference));
                items.add(new ChannelPair(-1, 0));
                return items;
            }
            case 20: {
                // Last position of the entry with this title, or Integer.MAX_VALUE when it is missing.
                int target = StringRes.OrdersAreas;
                // The list is read from SoundOutputLabels.firstLazy rather than built here, and
                // each element is cast to ChannelPair, AppFlagPreference rows included.
                List pairs = (List) ((Lazy) SoundOutputLabels.firstLazy).getValue();
                int position = Integer.MAX_VALUE;
                // getLastIndex is size minus 1, or -1 for an empty list, which skips the loop and
                // returns MAX_VALUE. Scanning from the end returns the later index when a title
                // appears twice. For a list shaped like case 19's with the Language row,
                // OrdersAreas is found at 9; without that row, at 8.
                for (int i = CollectionsKt.getLastIndex(pairs); -1 < i; i--) {
                    if (((ChannelPair) pairs.get(i)).second == target) {
                        position = i;
                        break;
                    }
                }
                return position;
            }
            case 21: {
                // Cases 21 and 22 repeat case 20's backward search for PublicOfferPreference and
                // UpdatePreference. In case 19's list with both optional rows present, these are
                // found at 23 and 21.
                int target2 = StringRes.PublicOfferPreference;
                List pairs2 = (List) ((Lazy) SoundOutputLabels.firstLazy).getValue();
                int position = Integer.MAX_VALUE;
                for (int i = CollectionsKt.getLastIndex(pairs2); -1 < i; i--) {
                    if (((ChannelPair) pairs2.get(i)).second == target2) {
                        position = i;
                        break;
                    }
                }
                return position;
            }
            case 22: {
                int target3 = StringRes.UpdatePreference;
                List pairs3 = (List) ((Lazy) SoundOutputLabels.firstLazy).getValue();
                int position = Integer.MAX_VALUE;
                for (int i = CollectionsKt.getLastIndex(pairs3); -1 < i; i--) {
                    if (((ChannelPair) pairs3.get(i)).second == target3) {
                        position = i;
                        break;
                    }
                }
                return position;
            }
            case 23:
                // The first arguments are distinct powers of two (1, 2, 4, 8), and every item here
                // passes true.
                return new ProfileItem[]{
                    new ProfileItem(1, StringRes.Car, DrawableResources.car, true),
                    new ProfileItem(2, StringRes.PhoneNumber, DrawableResources.phone_green, true),
                    new ProfileItem(4, StringRes.PersonalData, DrawableResources.personal_data, true),
                    new ProfileItem(8, StringRes.UploadPhotos, DrawableResources.camera, true)
                };
            case 24:
                return new ProfileItem[]{
                    new ProfileItem(0, 0, 0, false),
                    new ProfileItem(0, StringRes.DeleteAccount, DrawableResources.delete_menu, true)
                };
            case 25:
                // A new empty builder is returned on every call, so no two results share text or
                // spans.
                return new SpannableStringBuilder();
            case 26: {
                // An int-typed property named scrollY, built anew on each call.
                ScrollYProperty prop = new ScrollYProperty(Integer.TYPE, "scrollY");
                return prop;
            }
            case 27:
                return new int[]{ViewIds.Reset, ViewIds.ScaleLeft, ViewIds.ScaleMiddle, ViewIds.ScaleRight};
            case 28: {
                // Looks up the non-public getThreadSession of SQLiteDatabase and makes it
                // accessible; any Throwable, including a refused reflective access, is swallowed
                // and null is returned, so null means the method is unavailable.
                Method method = null;
                try {
                    Method getThreadSession = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    getThreadSession.setAccessible(true);
                    method = getThreadSession;
                } catch (Throwable ignored) { }
                return method;
            }
            default: {
                Method method = null;
                try {
                    // Takes the Method held by FrameworkSQLiteDatabase.c and, from its return
                    // type, looks up the four-argument beginTransaction overload (int,
                    // SQLiteTransactionListener, int, CancellationSignal); a null at any step, or
                    // anything thrown, yields null.
                    Method getThreadSession = (Method) ((Lazy) FrameworkSQLiteDatabase.c).getValue();
                    if (getThreadSession != null) {
                        Class<?> cls = getThreadSession.getReturnType();
                        if (cls != null) {
                            method = cls.getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class});
                        }
                    }
                } catch (Throwable ignored) { }
                return method;
            }
        }
    }
}
