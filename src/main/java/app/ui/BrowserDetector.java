/*
 * Collects, on a background thread named browsers-detector, the DrawableItem choices for opening a
 * url and posts them to the main thread inside a TaskRunner together with this detector. It first
 * checks whether exactly one default handler resolves the VIEW intent and belongs to a package in
 * Constants.BROWSER_PACKAGES; if so, that handler is the only entry. Otherwise each
 * UrlIntentChecker from LazyHolder gives one pass over the browser package groups, adding the
 * first installed member of each group and, until a browser is found, install offers that use the
 * checker's icon. A throwable ends detection, is reported, and the items collected so far are
 * still posted.
 */
package app.ui;

import activities.BankCardActivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.callback.TaskRunner;
import app.sound.Constants;
import app.util2.ErrorReporter;
import app.util2.LazyHolder;
import app.util2.MainThread;
import app.util2.UrlIntentChecker;

import app.res.ids.StringRes;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * All package queries run in run, off the main thread; run itself does not touch the activity.
 */
public final class BrowserDetector extends Thread {

    public final String url;
    /**
     * Held weakly so a running detection does not keep the activity reachable; run only uses the
     * application context.
     */
    public final WeakReference activityRef;
    public final Context context;

    public BrowserDetector(BankCardActivity activity, String url) {
        super("browsers-detector");
        this.url = url;
        this.activityRef = new WeakReference(activity);
        this.context = activity.getApplicationContext();
    }

    @Override
    public final void run() {
        Context context = this.context;
        PackageManager pm = context.getPackageManager();
        ArrayList collected = new ArrayList();

        // Breaking out of this block skips the fallback search and goes straight to posting the
        // result.
        detection: {
            try {
                Uri parsedUri = Uri.parse(this.url);
                Intent probe = new Intent("android.intent.action.VIEW", parsedUri);
                probe.addCategory("android.intent.category.BROWSABLE");
                probe.addCategory("android.intent.category.DEFAULT");
                String[][] pkgGroups = Constants.BROWSER_PACKAGES;

                // a single default handler that is a known browser is offered alone
                List<ResolveInfo> intentList = pm.queryIntentActivities(probe, PackageManager.MATCH_DEFAULT_ONLY);
                // Zero or several default handlers skip the single-handler check and lead straight
                // to the fallback search.
                if (intentList.size() != 1) {
                    intentList = null;
                }
                if (intentList != null) {
                    ResolveInfo resolveMain = intentList.get(0);
                    if (resolveMain != null) {
                        ActivityInfo chosenComponent = resolveMain.activityInfo;
                        if (chosenComponent != null) {
                            // A disabled or non-exported component, or a disabled app, is never
                            // offered.
                            if (!chosenComponent.enabled || !chosenComponent.exported) {
                                chosenComponent = null;
                            }
                            if (chosenComponent != null) {
                                ApplicationInfo applicationInfo = chosenComponent.applicationInfo;
                                boolean added = false;
                                if (applicationInfo != null && applicationInfo.enabled) {
                                    String inferredKey = applicationInfo.packageName;
                                    if (inferredKey != null) {
                                        // Breaking out of the labelled block keeps the package
                                        // name when any group lists it; falling through, also for
                                        // an empty name, sets it to null so the handler is not
                                        // added.
                                        knownBrowser: {
                                            if (inferredKey.length() > 0) {
                                                for (String[] group : pkgGroups) {
                                                    if (group != null) {
                                                        for (String member : group) {
                                                            if (inferredKey.equals(member)) {
                                                                break knownBrowser;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            inferredKey = null;
                                        }
                                        if (inferredKey != null) {
                                            added = collected.add(new DrawableItem(
                                                    chosenComponent.loadIcon(pm),
                                                    applicationInfo.loadLabel(pm).toString(),
                                                    inferredKey,
                                                    false,
                                                    null));
                                        }
                                    }
                                }
                                // Only a successful add ends detection here; otherwise the
                                // fallback search runs.
                                if (added) {
                                    break detection;
                                }
                            }
                        }
                    }
                }

                // otherwise installed browsers are listed, or offered for install from an available store
                UrlIntentChecker[] browserNewArray = (UrlIntentChecker[]) LazyHolder.LAZY_VALUE.getValue();
                int checkerCount = browserNewArray.length;
                Drawable mDrawable = null;
                // The first checker pass that leaves the list non-empty ends the search; an empty
                // pass moves on to the next checker.
                for (int checkerIndex = 0; checkerIndex < checkerCount; checkerIndex++) {
                    UrlIntentChecker entry = browserNewArray[checkerIndex];
                    // Checkers whose versionCode is 2 are skipped.
                    if (entry.versionCode != 2) {
                        // The probe temporarily targets the checker's package with its url plus
                        // this app's package name; an enabled, exported match supplies the icon
                        // for install offers, and mDrawable keeps an icon found by an earlier
                        // checker when a later one finds none.
                        probe.setData(Uri.parse(entry.url + context.getPackageName()));
                        probe.setPackage(entry.packageName);
                        List<ResolveInfo> candidateList = pm.queryIntentActivities(probe, 0);
                        ResolveInfo candidate;
                        if (candidateList.isEmpty()) {
                            candidate = null;
                        } else {
                            candidate = candidateList.get(0);
                        }
                        if (candidate != null) {
                            ActivityInfo appInfo = candidate.activityInfo;
                            if (appInfo != null) {
                                ApplicationInfo foundBrowser = appInfo.applicationInfo;
                                if (foundBrowser != null && foundBrowser.enabled && appInfo.enabled && appInfo.exported) {
                                    mDrawable = foundBrowser.loadIcon(pm);
                                }
                            }
                        }
                        // Restores the original data so the browser queries below test the real
                        // url.
                        probe.setData(parsedUri);

                        int groupCount = pkgGroups.length;
                        final String[] iconNames = Constants.BROWSER_NAMES;
                        int iconCount = iconNames.length;
                        // Stays true while this pass has found no installed browser; install
                        // offers are only added while it is true.
                        boolean isPinned = true;
                        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
                            String[] member = pkgGroups[groupIndex];
                            // Members of a group are tried in order; only the first that resolves
                            // to an enabled, exported activity in an enabled app is added, then
                            // the next group is tried.
                            for (String pkgStr : member) {
                                probe.setPackage(pkgStr);
                                List<ResolveInfo> browserList = pm.queryIntentActivities(probe, 0);
                                if (!browserList.isEmpty()) {
                                    ResolveInfo resultInfo = browserList.get(0);
                                    if (resultInfo != null) {
                                        ActivityInfo chosenComponent = resultInfo.activityInfo;
                                        if (chosenComponent != null) {
                                            ApplicationInfo groupSnapshot = chosenComponent.applicationInfo;
                                            if (groupSnapshot != null && (groupSnapshot.enabled
                                                    && chosenComponent.enabled && chosenComponent.exported)) {
                                                collected.add(new DrawableItem(
                                                        groupSnapshot.loadIcon(pm),
                                                        groupSnapshot.loadLabel(pm).toString(),
                                                        pkgStr,
                                                        false,
                                                        entry));
                                                // the first installed browser drops the install offers
                                                if (isPinned) {
                                                    // Removing install offers from the end keeps the
                                                    // indexes not yet visited in place.
                                                    for (int rIndex = collected.size() - 1; rIndex > -1; rIndex--) {
                                                        if (((DrawableItem) collected.get(rIndex)).flag) {
                                                            collected.remove(rIndex);
                                                        }
                                                    }
                                                    isPinned = false;
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // A group with no installed member, while no browser has been found,
                            // gets an install offer for its first package, named from
                            // BROWSER_NAMES at the same index; groups beyond that array or a
                            // missing icon get none. E.g. groups A, B, C with only B and C
                            // installed: an offer for A is added, dropped when B is found, and the
                            // result is B then C.
                            if (isPinned && groupIndex < iconCount && mDrawable != null) {
                                collected.add(new DrawableItem(
                                        mDrawable,
                                        context.getString(StringRes.InstallBrowserFmt, iconNames[groupIndex]),
                                        member[0],
                                        true,
                                        entry));
                            }
                        }
                        if (!collected.isEmpty()) {
                            break;
                        }
                    }
                }
            } catch (Throwable th) {
                ErrorReporter.reportError(th);
            }
        }

        // Posted in every case, possibly with an empty list.
        MainThread.post2(new TaskRunner(8, this, collected));
    }

}
