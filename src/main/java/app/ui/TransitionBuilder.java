/*
 * Holds a kind code plus two untyped slots that each constructor fills for its role, and offers
 * static helpers for installed apps. The kind 19 and 20 constructors start work on the IO
 * dispatcher in the global scope and keep what CoroutineLauncher.launch returns in secondary.
 * Kinds 14, 17 and 18 store a label string in primary and a context or byte array in secondary,
 * read back through getLabel and getContext. buildAppEntries turns resolved activities into
 * CountryFlag entries with sanitized labels, and lacksCameraAccess inspects a package's requested
 * permissions and features. applyTextSize rescales a view tree and overwrites both slots.
 */
package app.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.App;
import push.PushService;
import app.assetcache.AssetVerifier;
import app.assetcache.ConfigEntry;
import app.assetcache.ImageCacheWriter;
import app.assetcache.ReflectionBinding;
import service.DriverService;
import app.sound.CountryFlag;
import app.tasks.AppHost;
import app.res.ids.ViewIds;
import app.util2.ErrorReporter;
import app.util2.TypefaceHelper;

import java.io.File;
import java.util.ArrayList;

import kotlin.text.StringsKt;

/**
 * One class serves many roles chosen by kind (the bundled libraries' roles are kept beside it, left
 * out of the build). What primary and secondary hold depends on kind, and each method casts them,
 * so calling a method meant for another kind throws ClassCastException.
 */
public final class TransitionBuilder implements AppHost
{
    /**
     * Fixed at construction; it decides which casts in the methods below succeed.
     */
    public final int kind;
    public Object primary;
    public Object secondary;

    public TransitionBuilder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }
    /**
     * Kind 20: primary keeps the resource map, and verification starts at once on the IO
     * dispatcher. Because it runs in GlobalScope, it is not cancelled when this object is dropped.
     */
    public TransitionBuilder(DriverService appContext, int chain, ArrayMap resources, File tempDir) {
        this.kind = 20;
        this.primary = resources;
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        kotlinx.coroutines.CoroutineDispatcher io = kotlinx.coroutines.Dispatchers.getIO();
        AssetVerifier assetVerifier = new AssetVerifier(appContext, tempDir, chain, resources);
        this.secondary = coroutines.CoroutineLauncher.launch(kotlinx.coroutines.GlobalScope.INSTANCE, io, null,
                (scope, continuation) -> assetVerifier.verify((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation), 2);
    }
    /**
     * Kind 14: getLabel returns the fixed "PushService" and getContext returns the push service's
     * context.
     */
    public TransitionBuilder(PushService pushService) {
        this.kind = 14;
        this.secondary = pushService.getContext();
        this.primary = "PushService";
    }
    /**
     * Kind 17: primary holds the receiver name and secondary the raw bytes, so getContext on this
     * kind throws ClassCastException.
     */
    public TransitionBuilder(String staticLogcatReceiver, byte[] arg) {
        this.kind = 17;
        this.secondary = arg;
        this.primary = staticLogcatReceiver;
    }
    /**
     * Kind 18: the token becomes the label, and the context slot is taken from App.appContext.
     */
    public TransitionBuilder(DriverService appContext, String hmsToken) {
        this.kind = 18;
        this.primary = hmsToken;
        this.secondary = App.appContext;
    }
    /**
     * Kind 19: like kind 20, but the launched work is ImageCacheWriter.write and primary keeps the
     * listener.
     */
    public TransitionBuilder(DriverService appContext, ConfigEntry listener, File file, ReflectionBinding stores) {
        this.kind = 19;
        this.primary = listener;
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        kotlinx.coroutines.CoroutineDispatcher io = kotlinx.coroutines.Dispatchers.getIO();
        ImageCacheWriter coroutine = new ImageCacheWriter(appContext, listener, file, stores);
        this.secondary = coroutines.CoroutineLauncher.launch(kotlinx.coroutines.GlobalScope.INSTANCE, io, null,
                (scope, continuation) -> coroutine.write((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation), 2);
    }
    /**
     * Builds exactly size entries by reading activities at indices 0 to size-1, so activities must
     * hold at least size ActivityInfo items. A size of zero or less returns the shared
     * CountryFlag.EMPTY_ARRAY.
     */
    public static CountryFlag[] buildAppEntries(PackageManager packageManager, int size, ArrayList activities) {
        if (size > 0) {
            CountryFlag[] apps = new CountryFlag[size];
            for (int i2 = 0; i2 < size; i2++) {
                ActivityInfo activityInfo = (ActivityInfo) activities.get(i2);
                String packageName = activityInfo.packageName;
                Drawable icon = null;
                // Icons are loaded only when there is more than one entry; a single entry gets a
                // null icon.
                if (size > 1) {
                    try {
                        icon = activityInfo.loadIcon(packageManager);
                    } catch (Throwable th) {
                        ErrorReporter.report(th);
                    }
                }
                String label = packageName;
                try {
                    CharSequence charSequence = activityInfo.loadLabel(packageManager);
                    // An empty label falls back to the package name; otherwise each '/' and ';'
                    // becomes '_', so "Foo/Bar;1" becomes "Foo_Bar_1". If loadLabel throws, the
                    // error is reported and the package name stays as the label.
                    label = charSequence.length() == 0 ? packageName : kotlin.text.StringsKt.replace(charSequence.toString(), '/', '_', false).replace(';', '_');
                } catch (Throwable th2) {
                    ErrorReporter.report(th2);
                }
                ApplicationInfo applicationInfo = activityInfo.applicationInfo;
                // The title prefers the application's nonLocalizedLabel, then its loaded label,
                // then the package name, with the same character replacement. A null
                // applicationInfo keeps the package name.
                String title = packageName;
                if (applicationInfo != null) {
                    try {
                        CharSequence charSequence2 = applicationInfo.nonLocalizedLabel;
                        if (charSequence2 != null && charSequence2.length() != 0) {
                            title = kotlin.text.StringsKt.replace(charSequence2.toString(), '/', '_', false).replace(';', '_');
                        } else {
                            CharSequence charSequence3 = applicationInfo.loadLabel(packageManager);
                            if (charSequence3.length() != 0) {
                                title = kotlin.text.StringsKt.replace(charSequence3.toString(), '/', '_', false).replace(';', '_');
                            }
                        }
                    } catch (Throwable th3) {
                        ErrorReporter.report(th3);
                        title = packageName;
                    }
                }
                apps[i2] = new CountryFlag(icon, label, packageName, title, null);
            }
            return apps;
        }
        return CountryFlag.EMPTY_ARRAY;
    }

    /**
     * Returns true when the package info is null, lists no requested permissions, or does not
     * request CAMERA. When CAMERA is requested, it returns true only if android.hardware.camera is
     * declared but not required. An unknown package name makes getPackageInfo throw
     * NameNotFoundException.
     */
    public static boolean lacksCameraAccess(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = packageManager.getPackageInfo(str, PackageManager.GET_PERMISSIONS | PackageManager.GET_CONFIGURATIONS);
        if (packageInfo != null) {
            String[] strArr = packageInfo.requestedPermissions;
            if (strArr != null) {
                int length = strArr.length;
                boolean lacksPermission = false;
                int i2 = 0;
                // lacksPermission turns true only when the scan passes the end without a match;
                // the break on a match leaves it false.
                while (true) {
                    if (i2 >= length) {
                        lacksPermission = true;
                        break;
                    } else if ("android.permission.CAMERA".equals(strArr[i2])) {
                        break;
                    } else {
                        i2++;
                    }
                }
                if (lacksPermission) {
                    return true;
                }
                // A null reqFeatures array or no camera entry leaves this false. For example, with
                // CAMERA requested, a camera feature with flags 0 gives true, while flags 1 gives
                // false.
                boolean lacksFeature = false;
                FeatureInfo[] featureInfoArr = packageInfo.reqFeatures;
                if (featureInfoArr != null) {
                    int length2 = featureInfoArr.length;
                    int i3 = 0;
                    while (true) {
                        if (i3 >= length2) {
                            break;
                        }
                        FeatureInfo featureInfo = featureInfoArr[i3];
                        if (featureInfo != null && "android.hardware.camera".equals(featureInfo.name)) {
                            // flag 1 marks the feature as required
                            lacksFeature = (featureInfo.flags & 1) == 0;
                            break;
                        } else {
                            i3++;
                        }
                    }
                }
                return lacksFeature;
            }
        }
        return true;
    }

    @Override
    public String getLabel() {
        return (String) this.primary;
    }

    /**
     * Returns false for every kind.
     */
    @Override
    public boolean isReady() {
        return false;
    }

    /**
     * Valid only for kinds whose secondary holds a Context, such as 14; for other kinds the cast
     * throws.
     */
    @Override
    public Context getContext() {
        return (Context) this.secondary;
    }

    /**
     * Walks children from last to first and descends into nested groups that carry neither id. A
     * Top view gets medium typeface scaling and a Bottom view gets regular scaling. Each match
     * overwrites primary or secondary, so after the call they hold the last Top and Bottom text
     * views visited, and any earlier role data is lost. A view with either id that is not a
     * TextView throws ClassCastException.
     */
    public void applyTextSize(float size, ViewGroup rootView) {
        int childCount = rootView.getChildCount() - 1;
        while (-1 < childCount) {
            View childAt = rootView.getChildAt(childCount);
            int id = childAt.getId();
            if (id == ViewIds.Top) {
                TextView topTxtView = (TextView) childAt;
                TypefaceHelper.scaleWithMediumTypeface(size, new TextView[]{ topTxtView });
                this.primary = topTxtView;
            } else if (id == ViewIds.Bottom) {
                TextView bottomTxtView = (TextView) childAt;
                TypefaceHelper.scaleWithRegularTypeface(size, new TextView[]{ bottomTxtView });
                this.secondary = bottomTxtView;
            } else if (childAt instanceof ViewGroup) {
                applyTextSize(size, (ViewGroup) childAt);
            }
            childCount--;
        }
    }

}
