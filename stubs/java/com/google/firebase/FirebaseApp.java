// Stand-in for Firebase's FirebaseApp: initializing keeps the one default app; no Firebase service runs.
package com.google.firebase;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final android.content.Context context;

    private FirebaseApp(android.content.Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(android.content.Context context) {
        if (defaultApp == null) defaultApp = new FirebaseApp(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        return defaultApp;
    }

    public android.content.Context getApplicationContext() {
        return context;
    }
}
