// Stand-in for Firebase's Crashlytics BreadcrumbSource: only the members the app's code uses.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler handler);
}
