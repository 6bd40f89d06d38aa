/*
 * Runnable posted for an AndroidComposeView that does one of two jobs, picked by kind. Kind 0
 * drains the view's out-of-frame action queue inside a trace section. Every other kind clears the
 * view's w1 flag and passes the stored motion event o1 to F, provided that event is a hover exit.
 */
package app.compose2;

import android.os.Trace;
import android.view.MotionEvent;

import androidx.compose.ui.platform.AndroidComposeView;


import kotlin.jvm.functions.Function0;

import util3.LanguageAction;

public final class ComposeViewRunnable implements Runnable{

    public final int kind;

    public final AndroidComposeView view;

    public ComposeViewRunnable(AndroidComposeView view, int kind){
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run(){
        AndroidComposeView view = this.view;
        switch(kind){
            case 0:{
                LanguageAction outOfFrameExecutor = view.h;
                Class composeViewClass = AndroidComposeView.E1;
                // The try/finally pairs endSection with this beginSection even when a queued
                // action throws, so the trace sections stay balanced.
                Trace.beginSection("AndroidOwner:outOfFrameExecutor");

                try{
                    // runs queued actions from the end until the queue is empty
                    while(!outOfFrameExecutor.isEmpty()){
                        ((Function0)outOfFrameExecutor.removeLast()).invoke();
                    }

                    return;
                }

                finally{
                    Trace.endSection();
                }
            }
            default:{
                // The flag is cleared before the check, so it is false even when the exception
                // below is thrown.
                view.w1 = false;
                MotionEvent lastEvent = view.o1;

                // Only a stored event with masked action 10 is dispatched. Any other event is
                // stops with an IllegalStateException.
                if(lastEvent.getActionMasked()==10){
                    view.F(lastEvent);
                    return;
                }

                throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.");
            }
        }
    }

}
