package app.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.compose.runtime.MutableState;

import com.google.accompanist.drawablepainter.DrawablePainter;

import app.sbp.Bank;
import app.util2.ErrorReporter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * One coroutine body chosen by kind. Kind 10 (the SBP bank row's effect) puts the icon of the bank's
 * app into the bank's drawable state, which recomposes the row.
 */
public final class SuggestionLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object target;
    public final Object item;
    public final Object context;

    public SuggestionLoader(Object target, Object item, Object context, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.target = target;
        this.item = item;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SuggestionLoader(this.target, this.item, this.context, completion, this.kind);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SuggestionLoader) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        MutableState icon = (MutableState) this.target;
        Bank bank = (Bank) this.item;
        PackageManager pm = ((Context) this.context).getPackageManager();
        // The app's own activity icon when the bank's activity is known, else its application icon; a bank
        // without its app installed keeps no icon.
        try {
            ActivityInfo info = bank.activityInfo;
            Drawable drawable = info != null ? info.loadIcon(pm) : pm.getApplicationIcon(bank.packageName);
            icon.setValue(new DrawablePainter(drawable));
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            ErrorReporter.report(e);
        }
        return Unit.INSTANCE;
    }
}
