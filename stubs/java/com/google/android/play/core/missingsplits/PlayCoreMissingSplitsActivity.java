// Stand-in for Play Core's PlayCoreMissingSplitsActivity (a plain Activity that closes): only the members the app's code calls.
package com.google.android.play.core.missingsplits;

public class PlayCoreMissingSplitsActivity extends android.app.Activity {
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
