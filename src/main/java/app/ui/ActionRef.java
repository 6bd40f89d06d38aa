/*
 * Turns a fixed set of no-argument UI actions into one Kotlin function object. The kind passed at
 * construction selects which call invoke makes on the receiver. Kinds 0 to 20 cast the receiver to
 * one activity, holder, text field or view model and call one method on it. Any other kind treats
 * the receiver as an SbpViewModel and moves its state flow to PENDING. Each call to invoke returns
 * Unit.
 */
package app.ui;

import activities.AccountConfirmActivity;
import activities.AddPhoneActivity;
import activities.BaseActivity;
import activities.LoginActivity2;
import activities.LoginMessagesActivity;
import activities.MessagesActivity;
import activities.OldVersionActivity;
import activities.RegisterActivity;
import activities.SelfieActivity;

import app.addcar.ActivityHolder;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.profile.ProfileDataViewModel;
import app.profile.ScreenHolder;
import app.sbp.DefaultScreenEvent;
import app.sbp.SbpEvent;
import app.sbp.SbpViewModel;
import app.sbp.ScreenViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import util.TailEditText;

public final class ActionRef extends kotlin.jvm.internal.FunctionReferenceImpl implements Function0 {
    /**
     * Picks the branch in invoke and never changes. The receiver's runtime type must match what
     * that branch casts to, or invoke throws ClassCastException.
     */
    public final int kind;

    /**
     * The first six arguments go to FunctionReferenceImpl as given, and receiver is what invoke
     * later casts.
     */
    public ActionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (this.kind) {
            case 0:
                ((AccountConfirmActivity) this.receiver).showLanguageDialog();
                break;
            case 1:
                ((AddPhoneActivity) this.receiver).showNextDialog();
                break;
            case 2:
                ((AddPhoneActivity) this.receiver).dismissProgress();
                break;
            case 3:
                ((SimpleActivity) this.receiver).showLanguageDialog();
                break;
            // Kinds 4/6 and 5/7 call the same LoginActivity2 methods: the queued messages go on, and
            // the progress dialog closes. Kinds are positional, so renumbering changes what
            // existing creators trigger.
            case 4:
                ((LoginActivity2) this.receiver).showNextDialog();
                break;
            case 5:
                ((LoginActivity2) this.receiver).dismissProgress();
                break;
            case 6:
                ((LoginActivity2) this.receiver).showNextDialog();
                break;
            case 7:
                ((LoginActivity2) this.receiver).dismissProgress();
                break;
            case 8:
                ((LoginMessagesActivity) this.receiver).showLanguageDialog();
                break;
            case 9:
                ((MessagesActivity) this.receiver).showLanguageDialog();
                break;
            case 10:
                ((OldVersionActivity) this.receiver).showLanguageDialog();
                break;
            case 11:
                ((RegisterActivity) this.receiver).showNextDialog();
                break;
            case 12:
                ((RegisterActivity) this.receiver).dismissProgress();
                break;
            case 13:
                ((SelfieActivity) this.receiver).showLanguageDialog();
                break;
            // Kinds 14 and 15 cast to the app.addcar ActivityHolder, while 16 and 17 cast to the
            // app.coroutines class of the same simple name, so the package decides which receiver
            // fits.
            case 14:
                ((ActivityHolder) this.receiver).activity.finish();
                break;
            case 15:
                BaseActivity addCarScreen = ((ActivityHolder) this.receiver).activity;
                addCarScreen.showLanguageDialog();
                break;
            case 16:
                ((app.coroutines.ActivityHolder) this.receiver).activity.closeScreen();
                break;
            case 17:
                BaseActivity registerCarScreen = ((app.coroutines.ActivityHolder) this.receiver).activity;
                registerCarScreen.showLanguageDialog();
                break;
            case 18:
                ((TailEditText) this.receiver).clearFocus();
                break;
            case 19:
                ((ScreenHolder) this.receiver).activity.finish();
                break;
            case 20:
                ((ProfileDataViewModel) this.receiver).onChangeLanguageClick();
                break;
            // Every kind outside 0 to 20, negatives included, lands here.
            default:
                SbpViewModel sbpViewModel = (SbpViewModel) ((ScreenViewModel) this.receiver);
                MutableStateFlow atomicStateFlow = sbpViewModel.stateFlow;
                // Compare-and-set loop: it rereads the current value and retries until the swap
                // succeeds, so the flow ends at PENDING whatever it held before, even if other
                // writers race.
                do {
                    obj = atomicStateFlow.getValue();
                    SbpEvent event = (SbpEvent) obj;
                } while (!atomicStateFlow.compareAndSet(obj, DefaultScreenEvent.PENDING));
                break;
        }
        // Each branch returns Unit, so callers get no result from the action.
        return Unit.INSTANCE;
    }
}
