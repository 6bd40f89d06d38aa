/*
 * Application-wide constant tables: precompiled regular expressions and reusable Matcher
 * instances, lists of package names and aliases, shared zero-length arrays, and values computed
 * once. Static fields initialize in textual order when the class is first used, so
 * PACKAGE_INFO_SIGNATURE_FLAGS reads FeatureFlags.supportsSigningCertificates at that moment. Each
 * Matcher field starts on an empty string and keeps per-match state. A user must reset it with the
 * real input, and two threads cannot share it at once.
 */
package app.sound;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.model2.ShiftItem;

import kotlin.time.DurationUnit;
import durations.Durations;

public abstract class Constants {
   /**
    * DOTALL (32) lets .*? cross line breaks, so after a header it runs to the end-of-input anchor.
    * The header is letters with an optional -digits suffix, and it must start the input or follow
    * a blank line.
    */
   public static final Pattern SECTION_PATTERN = Pattern.compile("(?:^|(?:\\r?\\n){2})(\\p{L}++(?:-\\d++)?+)\\n.*?$", 32);
   public static final Matcher SECTION_HEADER_MATCHER;
   public static final Pattern NAME_VALUE_PATTERN;
   public static final Matcher NAME_VALUE_MATCHER;
   public static final String[] CHANNEL_IDS = new String[]{"lights", "lights2", "foreground", "urgent"};
   /**
    * Each row starts with a Latin spelling, followed by Cyrillic spellings of the same name.
    */
   public static final String[][] CAR_BRAND_ALIASES = new String[][]{{"Lada", "ВАЗ", "Лада"}, {"Volga", "Волга"}, {"GAZ", "ГАЗ"}, {"IZH", "ИЖ"}, {"Moskvich", "Москвич"}, {"TaGAZ", "ТаГАЗ"}, {"UAZ", "УАЗ"}, {"ZAZ", "ЗАЗ"}};
   public static final int[] VALUE_RANGE = new int[]{10, 300000};
   // Expected signing certificates (DER), grouped per signer; placeholder bytes.
   public static final byte[][][] SIGNATURES = new byte[][][]{{{}}};
   /**
    * Keys in the order latitude, longitude, zoom.
    */
   public static final String[] MAP_POSITION_KEYS = new String[]{"latitude", "longitude", "zoom"};
   /**
    * Each row groups the package ids of the release and prerelease builds of one browser.
    */
   public static final String[][] BROWSER_PACKAGES = new String[][]{{"com.android.chrome", "com.chrome.beta", "com.chrome.dev", "com.chrome.canary"}, {"org.mozilla.firefox", "org.mozilla.firefox_beta", "org.mozilla.fennec_aurora"}, {"com.opera.browser", "com.opera.browser.beta"}, {"com.opera.mini.native", "com.opera.mini.native.beta"}, {"org.mozilla.focus"}, {"com.sec.android.app.sbrowser", "com.sec.android.app.sbrowser.beta"}};
   public static final String[] BROWSER_NAMES = new String[]{"Chrome", "Firefox", "Opera"};
   /**
    * With find(), "FakeGps" matches.
    */
   public static final Pattern MOCK_NAME_PATTERN = Pattern.compile("fake|spoof|mock", Pattern.CASE_INSENSITIVE);
   /**
    * Package ids of apps that can supply simulated locations.
    */
   public static final String[] MOCK_LOCATION_PACKAGES;
   public static final String[] MOCK_LOCATION_PACKAGES_EXTRA;
   public static final Matcher NON_SPACE_WHITESPACE_MATCHER;
   public static final Matcher DATE_TIME_MATCHER;
   public static final Matcher ISO_DATE_MATCHER;
   public static final ColorDrawable TRANSPARENT_DRAWABLE;
   public static final int[] EMPTY_INT_ARRAY;
   public static final long[][] EMPTY_LONG_ARRAYS;
   public static final String[] EMPTY_STRINGS;
   public static final String[] EMPTY_STRING_ARRAY;
   public static final byte[] EMPTY_BYTE_ARRAY;
   public static final byte[][] EMPTY_BYTE_ARRAYS;
   public static final CheckBox[] EMPTY_CHECK_BOXES;
   public static final Object[] EMPTY_OBJECT_ARRAY;
   public static final Pattern PLAY_STORE_PATTERN;
   public static final Pattern CUSTOM_SCHEME_PATTERN;
   public static final int PACKAGE_INFO_SIGNATURE_FLAGS;
   public static final ShiftItem[] EMPTY_SHIFT_ITEMS;
   public static final long DELAY;

   static {
      // Matches only the header. For example, input "Abc\nrest" gives group 1 "Abc". A header in
      // the middle of the text needs two line breaks before it, each either \n or \r\n.
      SECTION_HEADER_MATCHER = Pattern.compile("(?:^|(?:\\r?\\n){2})(\\p{L}++(?:-\\d++)?+)\\n", 0).matcher("");
      // For example, "Item-2, value x" gives group 1 "Item-2" and group 2 "value x". The
      // possessive quantifiers never backtrack, and without DOTALL group 2 stops at the first line
      // break.
      NAME_VALUE_PATTERN = Pattern.compile("^(\\p{L}++(?:-\\d++)?+)[,\\s]++(.*+)", 0);
      NAME_VALUE_MATCHER = NAME_VALUE_PATTERN.matcher("");
      MOCK_LOCATION_PACKAGES = new String[]{"googoo.android.btgps", "de.pilablu.gnsscommander", "com.namsung.xgps160", "org.hola.gpslocation", "com.theappninjas.gpsjoystick", "com.fly.gps", "com.xdoapp.virtualphonenavigation", "com.spicyart.joystick", "com.pe.alive", "cl.datacomputer.jdoe.newgpsjoystick", "fr.asmith.lockito", "yaacode.android.gps.movegps.premium", "com.bigbistudio.flygps", "com.aaw.joystick", "yaacode.android.gps.movegps.free", "com.locationchanger", "com.andromo.dev715582.app829894", "com.andromo.dev715582.app829818", "com.tistory.maxxgreen.app.virtuallocation", "com.gbrown.myloc", "com.promob.changelocation", "com.kmb.gofgps", "com.lovestyle.mapwalker.android", "locationchangerpro.pwdesign.mdo", "za.co.epicdev.geowherefree", "com.kfn.flygpspro", "com.parallelaxiom.fyl", "com.hwood.geotag", "com.intelligence.flygps", "maplocation.shira.com.maplocation", "com.dotcreation.gpsanywhere", "com.flygps.location.changer", "com.msl.worldtroll", "locationchanger.pwdesign.mdo", "mobi.coolapps.locationsimulator", "com.yemapp.gpslocationchanger", "com.jappsoft.pocketjoystick", "com.appshandler.gpshandler", "com.prime.studio.apps.gps.route.finder.gps.tracker", "in.testskill.bjones.gps", "net.drkappa.app.gpscheater", "com.exono.momo", "com.gpsroutefinder.mobile.location.tracker.gps.maps.Navigation.directions.free", "br.com.itexpertconsult.changemygps", "com.cwhite.gpstether", "de.openvfr.xplanegps", "new.Gps", "info.locatizator.v3", "com.hongyang.gps", "com.flashlight.lite.gps.logger", "com.flashlight.ultra.gps.logger", "cl.gamerzonedev.jdoe.cleverspg", "brickstudios.gpsHack", "cz.auradesign.gpsguard", "com.prohiro.monster", "com.aldytoi.gps", "br.com.gps.switcher", "com.locnet.gkgps", "me.egray.gpstie", "br.com.jns.joystickgps"};
      MOCK_LOCATION_PACKAGES_EXTRA = new String[]{"net.fblack.apel", "id.sketsapp.gonav", "com.dgreen.xposedpokemon"};
      // Matches runs of tabs, line breaks and other whitespace, but never a plain space.
      NON_SPACE_WHITESPACE_MATCHER = Pattern.compile("[^\\S ]++", 0).matcher("");
      // Groups 1 to 3 take the three dash-separated numbers, groups 4 and 5 the hour and minute,
      // and group 6 the optional seconds. The time groups are null when absent, and no value
      // ranges are checked.
      DATE_TIME_MATCHER = Pattern.compile("(\\d++)-(\\d++)-(\\d++)(?:\\s++(\\d++):(\\d++)(?::(\\d++))?)?", 0).matcher("");
      // Anchored with fixed widths of exactly four, two and two digits; month and day values are
      // not range-checked.
      ISO_DATE_MATCHER = Pattern.compile("^([0-9]{4})-([0-9][0-9])-([0-9][0-9])$").matcher("");
      TRANSPARENT_DRAWABLE = new ColorDrawable(Color.TRANSPARENT);
      // A zero-length array cannot be changed, so one instance can be shared instead of allocating
      // new empty arrays.
      EMPTY_INT_ARRAY = new int[0];
      EMPTY_LONG_ARRAYS = new long[0][];
      EMPTY_STRINGS = new String[0];
      EMPTY_STRING_ARRAY = new String[0];
      EMPTY_BYTE_ARRAY = new byte[0];
      EMPTY_BYTE_ARRAYS = new byte[0][];
      EMPTY_CHECK_BOXES = new CheckBox[0];
      EMPTY_OBJECT_ARRAY = new Object[0];
      // Case-insensitive; matches the store web prefix or the market: scheme.
      PLAY_STORE_PATTERN = Pattern.compile("https?://play\\.google\\.com/store/|market://", Pattern.CASE_INSENSITIVE);
      CUSTOM_SCHEME_PATTERN = Pattern.compile("^\\w+(?<!https?|file)://", 2);
      // GET_SIGNING_CERTIFICATES where supported, otherwise GET_SIGNATURES.
      PACKAGE_INFO_SIGNATURE_FLAGS = FeatureFlags.supportsSigningCertificates ? 134217728 : 64;
      EMPTY_SHIFT_ITEMS = new ShiftItem[0];
      // 667 milliseconds as a Duration value.
      DELAY = Durations.toDuration(667L, DurationUnit.MILLISECONDS);
   }
}
