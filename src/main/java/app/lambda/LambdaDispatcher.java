package app.lambda;

import app.download.AppUpdateController;
import app.util2.RequestHolder;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.UpdateAvailability;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Play Core task callbacks, by kind. 12: the in-app update info arrived: it is kept for
 * startUpdateFlow, and the screen that asked hears that an update is available (onStarted).
 */
public final class LambdaDispatcher implements Function1 {
    public final Object owner;
    public final int kind;

    public LambdaDispatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        AppUpdateController controller = (AppUpdateController) this.owner;
        controller.appUpdateInfo = (AppUpdateInfo) result;
        if (controller instanceof RequestHolder
                && controller.appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            ((RequestHolder) controller).request.onStarted();
        }
        return Unit.INSTANCE;
    }
}
