// Stand-in for Firebase's FirebaseSessionsComponent (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.sessions;

public class FirebaseSessionsComponent {
    public static class MainModule {
        public static final Companion Companion = new Companion();

        public static class Companion {
            /** What the session store reads when its file is corrupt: an empty session. */
            public static SessionData c(androidx.datastore.core.CorruptionException e) {
                return null;
            }

            public static SessionData d(SessionDataSerializer serializer, androidx.datastore.core.CorruptionException e) {
                return null;
            }
        }
    }
}
