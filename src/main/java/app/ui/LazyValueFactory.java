/*
 * Supplies values for lazy holders. Each instance is bound to one $id, and invoke builds a new
 * object on every call. The values include arrays of string-resource ids for dialog choices, an
 * image-picking intent, regex matchers, menu entry arrays, route state objects, map source queries
 * and a zoom ratio. Case 18 reads another lazy value, OrderItemViews.getAddressViewIds, so it
 * needs that holder to work.
 */
package app.ui;

import activities.LoginWebViewActivity;

import android.content.Intent;
import android.util.ArrayMap;

import app.res.ids.DrawableResources;
import app.res.ids.StringRes;
import app.res.ids.ViewIds;
import app.search.GeoPoint;
import app.zoom.ZoomRatio;
import app.util2.RouteState;
import app.util2.RouteTracker;
import engine.QueryBuilder;
import app.model2.MenuEntry;
import kotlin.Lazy;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

public final class LazyValueFactory implements Function0 {

    public final int $id;

    public LazyValueFactory(int i) {
        this.$id = i;
    }

    // Each id creates a different lazily initialized value.
    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return new int[]{StringRes.NewPhotoShort, StringRes.FromAlbum, StringRes.Back};
            case 1:
                return new int[]{StringRes.SbpPhoneCheckbox, StringRes.SberbankPhoneCheckbox, StringRes.DialogShowPhoneToClientCheckbox};
            case 2:
                return new int[]{StringRes.SberbankPhoneCheckbox, StringRes.DialogShowPhoneToClientCheckbox};
            case 3:
                return new int[]{StringRes.SbpPhoneCheckbox, StringRes.DialogShowPhoneToClientCheckbox};
            case 4:
                return new int[]{StringRes.DialogShowPhoneToClientCheckbox};
            case 5:
                // An implicit GET_CONTENT intent for any image type, in the DEFAULT category.
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                intent.addCategory("android.intent.category.DEFAULT");
                return intent;
            case 6:
                return new ArrayMap();
            case 7:
                return new MultiChoiceListener();
            case 8:
                // Flag 2 is Pattern.CASE_INSENSITIVE. Each matcher here starts on an empty string
                // and must be reset with real input before matching.
                return Pattern.compile("равст|драст|привет|hi|hello", 2).matcher("");
            case 9:
                return new int[]{StringRes.DoRepeat, StringRes.ReinstallApp, StringRes.Close};
            case 10:
                return new int[]{4, 1, 2, 5, 0, 3};
            case 11:
                // Ten entries, each with a normal icon, a white icon variant and a title string.
                return new MenuEntry[]{new MenuEntry(DrawableResources.ic_preorders, DrawableResources.ic_preorders_white, StringRes.MyRides), new MenuEntry(DrawableResources.feedback, DrawableResources.feedback_white, StringRes.SupportServiceMenu), new MenuEntry(DrawableResources.messages, DrawableResources.messages_white, StringRes.Messages), new MenuEntry(DrawableResources.chat, DrawableResources.chat_white, StringRes.DriversChat), new MenuEntry(DrawableResources.briefcase, DrawableResources.briefcase_white, StringRes.nd_Market), new MenuEntry(DrawableResources.me, DrawableResources.me_white, StringRes.MyData), new MenuEntry(DrawableResources.tutorial, DrawableResources.tutorial_white, StringRes.Reference), new MenuEntry(DrawableResources.diag, DrawableResources.diag_white, StringRes.Diagnostics), new MenuEntry(DrawableResources.settings, DrawableResources.settings_white, StringRes.Preferences), new MenuEntry(DrawableResources.exit, DrawableResources.exit_white, StringRes.Exit)};
            case 12:
                return new MenuEntry[]{new MenuEntry(DrawableResources.share, DrawableResources.share_white, StringRes.MenuShare)};
            case 13:
                return new GeoPoint();
            case 14:
                // Matches one whitespace character at the very start of the input; flag 0 means
                // default options.
                return Pattern.compile("^\\s", 0).matcher("");
            case 15:
                // At the end of the input, matches either one or two whitespace characters or a
                // single whitespace character other than a plain space.
                return Pattern.compile("(?:\\s{1,2}|[^\\S ])$", 0).matcher("");
            case 16:
                // Nineteen color names, as plain strings.
                return new String[]{"red", "pink", "purple", "deep purple", "indigo", "blue", "light blue", "cyan", "teal", "green", "light green", "lime", "yellow", "amber", "orange", "deep orange", "brown", "grey", "blue grey"};
            case 17:
                // Three pairs of address pane and comment view ids.
                return new int[]{ViewIds.Address3Pane, ViewIds.Comment3, ViewIds.Address4Pane, ViewIds.Comment4, ViewIds.Address5Pane, ViewIds.Comment5};
            case 18:
                // Subtracts half the address id array's length from 5 and returns it as an
                // Integer; with a six-element array this is 5 - (6 >> 1) = 2.
                return 5 - (((int[]) OrderItemViews.getAddressViewIds().getValue()).length >> 1);
            case 19:
                // Cases 19 and 20 differ only in the map-switch choice they offer.
                return new int[]{StringRes.DoRepeat, StringRes.SwitchToOpenStreetMap, StringRes.ReinstallApp, StringRes.Close};
            case 20:
                return new int[]{StringRes.DoRepeat, StringRes.SwitchToMapbox, StringRes.ReinstallApp, StringRes.Close};
            case 21:
                return new RouteState();
            case 22:
                // Cases 22 and 23 each build their own RouteTracker, so the two lazy holders never
                // share one.
                return new RouteTracker();
            case 23:
                return new RouteTracker();
            case 24:
                // Cases 24 to 27 each build a query from a differently named source string.
                return new QueryBuilder("source_point").build();
            case 25:
                return new QueryBuilder("source_point2").build();
            case 26:
                return new QueryBuilder("source_point_finish").build();
            case 27:
                return new QueryBuilder("source_point_client").build();
            case 28:
                return new ZoomRatio(0.5d);
            default:
                // Every id above 28 falls here and gets a ValueEvaluator.
                return new ValueEvaluator(0);
        }
    }
}
