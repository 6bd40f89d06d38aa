// Stand-in for Firebase's SessionReportingCoordinator (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.crashlytics.internal.common;

public class SessionReportingCoordinator {
}
