// Stand-in for Firebase's SettingsProvider (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.crashlytics.internal.settings;

public class SettingsProvider {
}
