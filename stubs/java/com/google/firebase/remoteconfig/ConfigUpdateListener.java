// Stand-in for Firebase's Remote Config ConfigUpdateListener: only the members the app's code uses.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
