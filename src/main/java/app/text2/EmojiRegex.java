/*
 * A Function0 whose kind selects what each invoke call builds, returning a new object every time.
 * Kinds 0 to 13 compile regular expressions, and kind 14 builds the list of navigation apps. Later
 * kinds give bundles, preference key lists, bitmap options, a number format or empty collections,
 * and any kind outside 0 to 28 gives an empty ArrayMap.
 */
package app.text2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.ArrayMap;

import carcallbacks.ActivityCarCallback;
import config.ConfigHolder;
import app.activity.CarsViewModelFactories;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

import app.navigation.NavigationIntentBuilder;
import app.navigation.MapAppNavigator;
import app.navigation.Navigator;

import app.res.ids.StringRes;

public final class EmojiRegex implements Function0 {
    public final int kind;

    public EmojiRegex(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Splits a leading run of digits from a rest that starts with a non-digit: "12a"
                // gives groups "12" and "a". The possessive ++ never gives digits back.
                return new Regex("^(\\d++)(\\D.*+)$");
            case 1:
                return new Regex("\\d");
            case 2:
                return new Regex("(?<=[\u0410-\u042f\u0401])\u041a[\u0410\u041e](?:\u0412|(?<=[^\u041e])\u0413|\u0413(?=[^\u041e]))[\u0410\u041e](?=$|[^\u0410-\u042f\u0401])");
            case 3:
                // Matches only ASCII digits and also accepts the empty string, because * allows
                // zero repetitions.
                return new Regex("^[0-9]*+$");
            case 4:
                return new Regex("(\\p{L}+\\s+)(?=\\1+)|(?:(?:(?<=\\d(?:\\s?\\p{L})?)|^|\\s++)(?:\u0423\u041b[\u0418\u041c]\u0426\u0410|\u041f[\u0415\u0418]\u0420[\u0415\u0418]\u0423\u041b[\u041e\u0410][\u041a\u0413]|\u041f\u0420[\u041e\u0410][\u0415\u0418][\u0417\u0421][\u0414\u0422]|\u0414(?:\u041e?+(?:[\u041c\u0418]\u0410?+)?+)?+|H(?:O?+[UM]?+(?:(?<!M)S?+)?+E?+)?+|BU?+I?+(?:L?+(?:DI?+N?+G?+)?+)?+|\u0414\u0420\u041e\u0411\u042c?+|\u0417\u0414(?:\u0410(?:\u041d(?:[\u0415\u0418][\u0415\u0418]?)?)?)?|\u0421(?:\u0422(?:\u0420?+(?:[\u041e\u0410]\u0415\u041d[\u0418\u0415]{0,2})?+)?+)?+|\u041c\\s?+\u041e\u041d|\u041c\u041a\u0420|[\u041c\u0418]\u0418\u041a(?:\u0420\u041e\u0420\u0410\u0419\u041e[\u041d\u0415])?|\u041a(?:\u041e(?:\u0420(?:\u041f(?:\u0423\u0421?+)?+)?+)?+)?+|\u0423\u0427(?:\u0410(?:\u0421(?:\u0422(?:[\u041e\u0410][\u041a\u0413]?+)?+)?+)?+)?+)+(?=\\d|\\s|$)\\s*+)++|(?:^|\\s++)(?:\u0414\u041e?+\u041c?+|H(?:O(?:U(?:SE?+)?+|ME?+)?+)?+|B(?:U(?:I(?:L(?:D(?:I(?:NG?+)?+)?+)?+)?+)?+)?+)(?:(?=\\d)|\\s++|$)",
                        kotlin.text.RegexOption.IGNORE_CASE);
            case 5:
                return new Regex("(?<=^\\S|\\S\\S)\\s|(?<=\\s[^\\s\\d])\\s(?=\\S\\S|\\S$)");
            case 6:
                return new Regex("\\s++");
            case 7:
                return new Regex("^(?:(?:\u0414\u041e?+\u041c?+|H(?:O(?:U(?:SE?+)?+|ME?+)?+)?+|B(?:U(?:I(?:L(?:D(?:I(?:NG?+)?+)?+)?+)?+)?+)?+)\\s?+)?+(\\d{3,}+\\s?+\\p{L}?.*)$");
            case 8:
                return new Regex("^(?:\u0414\\s?+)?+(\\d*+)\\s*+(\\S.*)$");
            case 9:
                // This pattern is identical to the one for kind 11.
                return new Regex("(?:(?<=\\d)|\\s++)[^\\d\\s]++(?:\\s[^\\d\\s]{1,2})?+$");
            case 10:
                return new Regex("(?:(?<=[^\\d\\s])|\\s++)(?:\\d++|\u041a\u0412|\u041f|\u041f\u041e\u0414)(?:\\s?+[^\\d\\s]{1,2}(?<!\\s\u041a\u0412)(?<!\\s\u041f)(?<!\\s\u041f\u041e\u0414))?+$");
            case 11:
                return new Regex("(?:(?<=\\d)|\\s++)[^\\d\\s]++(?:\\s[^\\d\\s]{1,2})?+$");
            case 12:
                // Matches each run of one or more zeros.
                return new Regex("0++");
            case 13:
                return new Regex("^\\d++([\u0410-\u0413\u0415-\u0418\u0401\u041b-\u041e\u0420\u0422-\u042f]?)(\u0421\u0422\u0420?+|\\p{L})(\\d?+)");
            case 14:
                // Six entries, built in this order. The Google entry uses NavigationIntentBuilder,
                // whose parameters come in a different order from MapAppNavigator's.
                return new Navigator[]{new MapAppNavigator(StringRes.navigator_name_2gis, "ru.dublgis.dgismobile", 1, 21, "2gis",
                        0), new MapAppNavigator(StringRes.navigator_name_yandex, "ru.yandex.yandexnavi", 2, 17, "yandex", 4),
                        new MapAppNavigator(StringRes.navigator_name_yandex_maps, "ru.yandex.yandexmaps", 6, 17, "yandex_maps",
                        3), new NavigationIntentBuilder("com.google.android.apps.maps", StringRes.navigator_name_google, 3, 0, "google"),
                        new MapAppNavigator(StringRes.navigator_name_mapsme, "com.mapswithme.maps.pro", 4, 21, "mapsme", 1),
                        new MapAppNavigator(StringRes.navigator_name_navitel, "com.navitel", 5, 0, "navitel", 2)};
            case 15:
                {
                    CarsViewModelFactories factories = new CarsViewModelFactories(4);
                    return new ConfigHolder(factories);
                }
            case 16:
                {
                    // Builds the same thing as kind 15, with a new factory each time.
                    CarsViewModelFactories factories = new CarsViewModelFactories(4);
                    return new ConfigHolder(factories);
                }
            case 17:
                return new ActivityCarCallback(5);
            case 18:
                return new ActivityCarCallback(4);
            case 19:
                {
                    BaseBundle bundle = new Bundle();
                    // Both values start empty and are filled in by whoever receives the bundle.
                    bundle.putString("device_id", "");
                    bundle.putString("device_id2", "");
                    return bundle;
                }
            case 20:
                {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    return options;
                }
            case 21:
                {
                    BaseBundle bundle = new Bundle();
                    bundle.putString("token", "");
                    bundle.putString("aid", "");
                    return bundle;
                }
            case 22:
                // These nine keys are also the first nine entries of the kind 23 list.
                return new String[]{"next_get_password", "map", "map2", "text_size", "gh3", "my_orders", "city_id",
                        "city_lat", "city_lon"};
            case 23:
                return new String[]{"next_get_password", "map", "map2", "text_size", "gh3", "my_orders", "city_id",
                        "city_lat", "city_lon", "show_phone_pref", "show_phone_set", "phone", "new_orders_windows",
                        "vibrate", "keep_screen_on", "auto_theme", "atm", "areas", "amp", "navigate_north", "en",
                        "map_saving", "no_anim", "sounds", "update_only_manual"};
            case 24:
                return new String[]{"cpsid", "cpst"};
            case 25:
                return new String[]{"token", "aid"};
            case 26:
                return new ArrayList<>();
            case 27:
                return new ArrayList<>();
            case 28:
                {
                    // The US locale fixes '.' as the decimal point and ',' for grouping, with 0 to
                    // 6 fraction digits: 1234.5 formats as "1,234.5" and 1.1234567 as "1.123457".
                    NumberFormat instance = NumberFormat.getInstance(Locale.US);
                    instance.setMaximumFractionDigits(6);
                    instance.setMinimumFractionDigits(0);
                    return instance;
                }
            default:
                return new ArrayMap<>();
        }
    }
}
