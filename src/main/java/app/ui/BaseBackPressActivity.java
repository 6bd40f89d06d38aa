/*
 * Routes back presses either to the subclass's performBackAction or to finish(). The constructor
 * creates a BackPressCallback, and onCreate registers it with the back-press dispatcher, so the
 * callback gets no events until onCreate has run. updateBackHandling later changes both the
 * handlesBack flag and the callback's enabled state. While FeatureFlags.forceBackHandling is set,
 * the callback is always enabled, whatever the subclass answers.
 */
package app.ui;

import activities.BaseActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.sound.FeatureFlags;
import app.util2.ErrorReporter;

public abstract class BaseBackPressActivity extends AppCompatActivity {

    public final BackPressCallback backCallback;
    /**
     * Set by calling the abstract isBackHandlingEnabled during field initialization. Subclass
     * fields are not initialized yet at that point, so an override must not depend on them.
     */
    public boolean handlesBack = isBackHandlingEnabled();

    public BaseBackPressActivity() {
        boolean isBackHandlingEnabled = true;
        if (!FeatureFlags.forceBackHandling) {
            isBackHandlingEnabled = isBackHandlingEnabled();
        }
        this.backCallback = new BackPressCallback(this, isBackHandlingEnabled);
    }

    @Override
    public final void onBackPressed() {
        if (isBackHandled()) {
            performBackAction();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getOnBackPressedDispatcher().a(this.backCallback, this);
    }

    public boolean isBackHandled() {
        return this.handlesBack;
    }

    /**
     * With no intent the activity is recreated. Otherwise it finishes and passes the same intent
     * to handleIntent, with the transition state set to false first. Both paths end by setting the
     * transition state to true.
     */
    public void restartActivity() {
        Intent intent = getIntent();
        if (intent == null) {
            recreate();
        } else {
            finish();
            ErrorReporter.setTransitionState((BaseActivity) this, false);
            handleIntent(intent);
        }
        ErrorReporter.setTransitionState((BaseActivity) this, true);
    }

    /**
     * Keeps handlesBack and the callback in step. The callback's enabled state can differ from
     * handlesBack only when forceBackHandling holds it at true.
     */
    public void updateBackHandling(boolean isBackHandled) {
        this.handlesBack = isBackHandled;
        boolean isBackHandlingEnabled = true;
        if (!FeatureFlags.forceBackHandling) {
            isBackHandlingEnabled = isBackHandled;
        }
        this.backCallback.setEnabled(isBackHandlingEnabled);
    }

    public abstract boolean handleIntent(Intent intent);

    public abstract boolean isBackHandlingEnabled();

    public abstract void performBackAction();
}
