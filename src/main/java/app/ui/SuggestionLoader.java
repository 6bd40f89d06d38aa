package app.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.compose.runtime.MutableState;

import app.sbp.Bank;
import app.util2.ErrorReporter;
import com.google.accompanist.drawablepainter.DrawablePainter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda of a bank row (kind 10): loads the icon of the bank's app into the row's icon
 * state, so the row recomposes with it. A bank without an installed app keeps its empty icon.
 */
public final class SuggestionLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState iconState;
    public final Bank bank;
    public final Context context;
    public final int kind;

    public SuggestionLoader(MutableState iconState, Bank bank, Context context, kotlin.coroutines.Continuation completion, int kind) {
        super(2, completion);
        this.iconState = iconState;
        this.bank = bank;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new SuggestionLoader(this.iconState, this.bank, this.context, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SuggestionLoader) this.create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        if (this.iconState.getValue() != null) {
            return Unit.INSTANCE;
        }
        PackageManager pm = this.context.getPackageManager();
        ActivityInfo info = this.bank.getActivityInfo();
        try {
            Drawable icon = info != null ? info.loadIcon(pm)
                    : this.bank.getPackageName() != null ? pm.getApplicationIcon(this.bank.getPackageName()) : null;
            if (icon != null) {
                this.iconState.setValue(new DrawablePainter(icon));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the bank's app is not installed: the row shows no icon
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
        return Unit.INSTANCE;
    }
}
