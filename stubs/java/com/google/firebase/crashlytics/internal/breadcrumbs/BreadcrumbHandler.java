// Stand-in for Firebase's Crashlytics BreadcrumbHandler: only the members the app's code uses.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbHandler {
}
