/*
 * Base for navigation app entries. It adds a minimum SDK, an alternate package and a disabled
 * switch to AppEntry, and decides whether an entry's package can take a route. isInstalled probes
 * the package with an intent chosen by versionCode. For two codes it sets MapAppNavigator's static
 * flags, which buildRoute reads later. Subclasses supply buildRoute, which pairs an Intent with a
 * string, and may override onResolved to act once the package resolves.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Pair;

import java.util.List;

import app.util2.ErrorReporter;
import app.util2.UrlIntentChecker;

import app.model2.AppEntry;

import kotlin.collections.CollectionsKt;

/**
 * 导航应用程序条目
 */
public abstract class Navigator extends AppEntry
{
    /**
     * 最小的Android SDK版本
     */
    public final int minSdk;

    /**
     * 备用包名
     */
    public final String alternatePackage;

    /**
     * When set before an icon is loaded, loadIcon stops at status 4.
     */
    public boolean disabled;

    /**
     * 应用程序条目
     * @param _pkg 包名
     * @param _nameRes 名称的字符串资源ID
     * @param _id 实体的ID
     * @param _minSdk 最小的 SDK 版本，或者 {@code 0}
     * @param _altPkg 备用包名
     */
    public Navigator(String _pkg, int _nameRes, int _id, int _minSdk, String _altPkg)
    {
        super(_nameRes, _pkg, _id);
        minSdk = _minSdk;
        alternatePackage = _altPkg;
    }

    @Override
    public void loadIcon(Context context)
    {
        // Both checks apply only while no icon is loaded, and disabled is checked before the SDK.
        // Once iconLoaded is set, loading always defers to AppEntry.
        if (!iconLoaded && disabled)
            status = 4;
        else if (!iconLoaded && minSdk > Build.VERSION.SDK_INT)
            status = 2;
        else
            super.loadIcon(context);
    }

    @Override
    public boolean isInstalled(Context context)
    {
        PackageManager pm = context.getPackageManager();
        try
        {
            Intent intent;
            // The probe is keyed on versionCode, whose numbering differs from MapAppNavigator's
            // mode. An unknown code returns false without querying.
            switch (versionCode)
            {
                case 1:
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("dgis://"));
                    break;
                case 2:
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("yandexnavi://"));
                    break;
                case 3:
                case 5:
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo://"));
                    break;
                case 4:
                    intent = new Intent("com.mapswithme.maps.pro.action.BUILD_ROUTE");
                    break;
                case 6:
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("yandexmaps://"));
                    break;
                default:
                    return false;
            }
            intent.setPackage(packageName);
            // Only activities of packageName are queried. The first match counts only if it is
            // exported and enabled.
            List<ResolveInfo> resList = pm.queryIntentActivities(intent, 0);
            ResolveInfo resolveInfo = CollectionsKt.firstOrNull(resList);
            if (resolveInfo != null)
            {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                if (activityInfo != null && activityInfo.exported && activityInfo.isEnabled())
                {
                    // onResolved runs just before true is returned.
                    onResolved(pm);
                    return true;
                }
            }
            // Fallback probes run when the first query found nothing usable.
            switch (versionCode)
            {
                case 4:
                    resList = pm.queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse("geo://")).setPackage(packageName), 0);
                    if ((resolveInfo = CollectionsKt.firstOrNull(resList)) != null)
                    {
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        if (activityInfo != null && activityInfo.exported && activityInfo.isEnabled())
                        {
                            MapAppNavigator.useBuildRouteAction = false;
                            onResolved(pm);
                            return true;
                        }
                    }
                    break;
                case 5:
                    intent.setData(Uri.parse("navitel://navitel.ru/googlelogin"));
                    resolveInfo = CollectionsKt.firstOrNull(pm.queryIntentActivities(intent, 0));
                    if (resolveInfo != null)
                    {
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        if (activityInfo != null && activityInfo.exported && activityInfo.isEnabled())
                        {
                            MapAppNavigator.navitelAvailable = true;
                            onResolved(pm);
                            return true;
                        }
                    }
                    intent.setData(Uri.parse("https://navitel.com/auth/handler"));
                    resolveInfo = CollectionsKt.firstOrNull(pm.queryIntentActivities(intent, 0));
                    if (resolveInfo != null)
                    {
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        if (activityInfo != null && activityInfo.exported && activityInfo.isEnabled())
                        {
                            MapAppNavigator.navitelAvailable = true;
                            onResolved(pm);
                            return true;
                        }
                    }
                    break;
            }
        }
        catch (Throwable error)
        {
            // Any Throwable, including one from PackageManager, is reported and the entry is
            // treated as not installed.
            ErrorReporter.report(error);
        }
        return false;
    }

    /**
     * Called just before isInstalled returns true; it does nothing by default.
     */
    public void onResolved(PackageManager pm)
    {
    }

    public abstract Pair buildRoute();

    /**
     * Targets g's package with a view intent whose data is g.url followed by this entry's package
     * name. For example, url x/ and package p give x/p.
     */
    public final Intent intentFor(UrlIntentChecker g)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(g.packageName);
        intent.setData(Uri.parse(g.url + packageName));
        return intent;
    }
}
