/*
 * Zero-argument deferred action whose kind selects what invoke() does: kind 0 builds a
 * PagerAdapter2 from the three stored values and returns it, while any other kind attaches
 * listeners to an AnimatorSet and returns Unit. Nothing runs until invoke() is called, and each
 * call repeats the work, so calling it twice attaches the listeners twice.
 */
package mapplugin;

import android.animation.Animator;
import android.animation.AnimatorSet;

import animation.AnimatorHolder;

import app.res.ids.RequestViews;

import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.geofencing.MapGeofencingConsent;
import com.mapbox.maps.module.MapTelemetry;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredCreator extends Lambda implements Function0 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public DeferredCreator(Object first, Object second, Object third,int kind) {
     super(0);
     this.kind = kind;
     this.first = first;
        this.second = second;
        this.third = third;
    }


    public Object invoke() {
        Object result;
        switch (this.kind){
            case 0->{
               // The first value must be a RequestViews whose progressView field holds a
               // MapboxMap.
               result = new PagerAdapter2((MapboxMap)((RequestViews)this.first).progressView, (MapTelemetry)this.second, (MapGeofencingConsent)this.third);
            }
            default -> {
             AnimatorSet animator =(AnimatorSet)this.first;
             // The holder's listener is always attached; the third value is optional and is
             // skipped when null.
             animator.addListener(((AnimatorHolder)this.second).animatorListener);
                Animator.AnimatorListener listener = (Animator.AnimatorListener) this.third;
             if(listener != null){
                 animator.addListener(listener);
             }

                result= Unit.INSTANCE;
            }
        }
        return result;
    }
}
