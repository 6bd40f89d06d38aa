// Stand-in for MyTracker's PersonalizeApiClient (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.my.tracker.personalize;

public class PersonalizeApiClient {
    public static class OnCompleteListener {
    }

    public static void a(com.my.tracker.personalize.PersonalizeApiClient a0, OnCompleteListener a1, com.my.tracker.personalize.PersonalizeRequest a2, String a3) {
    }

    public static Object c(com.my.tracker.personalize.PersonalizeApiClient a0, OnCompleteListener a1, com.my.tracker.personalize.PersonalizeRequest a2, com.my.tracker.personalize.PersonalizeResponse a3) {
        return null;
    }

    public static void b(com.my.tracker.personalize.PersonalizeApiClient a0, String a1, com.my.tracker.personalize.PersonalizeRequest a2, android.os.Handler a3, OnCompleteListener a4) {
    }
}
