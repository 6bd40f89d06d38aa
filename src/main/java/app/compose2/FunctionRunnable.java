/*
 * Adapts a Kotlin Function0 to Runnable, and kind chooses how the callback runs. Kinds 1 and 2
 * hand the callback to AnimationThreadController's b and a methods. Every other kind, including
 * unknown values, invokes it directly on the thread running this Runnable.
 */
package app.compose2;

import android.os.Handler;

import androidx.compose.ui.Actual_androidKt;

import com.mapbox.maps.threading.AnimationThreadController;

import kotlin.jvm.functions.Function0;

public final class FunctionRunnable implements Runnable{

    public final Function0 action;
    public final int kind;

    public FunctionRunnable(int kind, Function0 action){
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void run(){
        Function0 cb = this.action;
        switch(kind){
            case 0:{
                cb.invoke();
                return;
            }
            case 1:{
                // The callback is passed on rather than invoked by this method, so when it runs is
                // up to the controller.
                AnimationThreadController.b(cb);
                return;
            }
            case 2:{
                AnimationThreadController.a(cb);
                return;
            }
            case 3:{
                cb.invoke();
                return;
            }
            case 4:{
                cb.invoke();
                return;
            }
            case 5:{
                Handler handler = Actual_androidKt.a;
                cb.invoke();
                return;
            }

            default:{
                cb.invoke();
            }
        }
    }
}
